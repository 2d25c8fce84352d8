/*
 * Spring component that makes the questionnaire services reachable through a static accessor, for
 * code that is not injected by Spring. The constructor stores each new instance in a static field,
 * and Spring then fills the service fields by injection.
 */
package br.unb.administrativo.service.questionario;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Singleton reponsável em obter todos os services de questionário
 */
@Component
public class QuestionarioApplication {

	/**
	 * Holds the most recently constructed instance. getInstance returns null until Spring creates
	 * the component, and any later construction replaces the stored object.
	 */
	private static QuestionarioApplication instance;

	@Autowired
	private CategoriaPerguntaService categoriaPerguntaService;

	@Autowired
	private OpcaoService opcaoService;

	@Autowired
	private PerfilRespostaService perfilRespostaService;

	@Autowired
	private PerfilTipoQuestionarioService perfilTipoQuestionarioService;

	@Autowired
	private PerguntaService perguntaService;

	@Autowired
	private PerguntaVinculadaService perguntaVinculadaService;

	@Autowired
	private QuestionarioService questionarioService;

	@Autowired
	private RespostaService respostaService;

	@Autowired
	private RespostaItemService respostaItemService;

	@Autowired
	private RespostaItemArquivoService respostaItemArquivoService;

	@Autowired
	private TipoQuestionarioService tipoQuestionarioService;

	public static QuestionarioApplication getInstance() {
		return instance;
	}

	/**
	 * Runs before field injection, so getInstance can see the object slightly before its services
	 * are set. A getter called in that window returns null.
	 */
	public QuestionarioApplication() {
		instance = this;
	}

	public CategoriaPerguntaService getCategoriaPerguntaService() {
		return categoriaPerguntaService;
	}

	public OpcaoService getOpcaoService() {
		return opcaoService;
	}

	public PerfilRespostaService getPerfilRespostaService() {
		return perfilRespostaService;
	}

	public PerfilTipoQuestionarioService getPerfilTipoQuestionarioService() {
		return perfilTipoQuestionarioService;
	}

	public PerguntaService getPerguntaService() {
		return perguntaService;
	}

	public PerguntaVinculadaService getPerguntaVinculadaService() {
		return perguntaVinculadaService;
	}

	public QuestionarioService getQuestionarioService() {
		return questionarioService;
	}

	public RespostaService getRespostaService() {
		return respostaService;
	}

	public RespostaItemService getRespostaItemService() {
		return respostaItemService;
	}

	public RespostaItemArquivoService getRespostaItemArquivoService() {
		return respostaItemArquivoService;
	}

	public TipoQuestionarioService getTipoQuestionarioService() {
		return tipoQuestionarioService;
	}

}
