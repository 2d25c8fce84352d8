/*
 * Spring component that exposes the questionnaire module's eleven repositories and its
 * "service_context" EntityManager through one object that getInstance returns statically. The
 * constructor publishes the new object before Spring injects the fields. So getInstance returns
 * null before the bean is created, and the getters return null until injection completes. Nothing
 * here queries data; callers fetch a repository and work with it directly.
 */
package br.unb.administrativo.infra.questionario;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class QuestionarioInfra {

	/**
	 * Assigned only in the constructor, so it refers to the most recently constructed instance.
	 */
	private static QuestionarioInfra instance;

	public static QuestionarioInfra getInstance() {
		return instance;
	}

	/**
	 * Uses the same persistence unit name the repositories use for their own EntityManager fields.
	 */
	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	/**
	 * These injections are required, so if any repository bean cannot be found, Spring fails to
	 * start the context.
	 */
	@Autowired
	private CategoriaPerguntaRepository categoriaPerguntaRepository;

	@Autowired
	private OpcaoRepository opcaoRepository;

	@Autowired
	private PerfilRespostaRepository perfilRespostaRepository;

	@Autowired
	private PerfilTipoQuestionarioRepository perfilTipoQuestionarioRepository;

	@Autowired
	private PerguntaRepository perguntaRepository;

	@Autowired
	private PerguntaVinculadaRepository perguntaVinculadaRepository;

	@Autowired
	private QuestionarioRepository questionarioRepository;

	@Autowired
	private RespostaRepository respostaRepository;

	@Autowired
	private RespostaItemRepository respostaItemRepository;

	@Autowired
	private RespostaItemArquivoRepository respostaItemArquivoRepository;

	@Autowired
	private TipoQuestionarioRepository tipoQuestionarioRepository;

	public QuestionarioInfra() {
		instance = this;
	}

	public EntityManager getServiceContext() {
		return serviceContext;
	}

	public CategoriaPerguntaRepository getCategoriaPerguntaRepository() {
		return categoriaPerguntaRepository;
	}

	public OpcaoRepository getOpcaoRepository() {
		return opcaoRepository;
	}

	public PerfilRespostaRepository getPerfilRespostaRepository() {
		return perfilRespostaRepository;
	}

	public PerfilTipoQuestionarioRepository getPerfilTipoQuestionarioRepository() {
		return perfilTipoQuestionarioRepository;
	}

	public PerguntaRepository getPerguntaRepository() {
		return perguntaRepository;
	}

	public PerguntaVinculadaRepository getPerguntaVinculadaRepository() {
		return perguntaVinculadaRepository;
	}

	public QuestionarioRepository getQuestionarioRepository() {
		return questionarioRepository;
	}

	public RespostaRepository getRespostaRepository() {
		return respostaRepository;
	}

	public RespostaItemRepository getRespostaItemRepository() {
		return respostaItemRepository;
	}

	public RespostaItemArquivoRepository getRespostaItemArquivoRepository() {
		return respostaItemArquivoRepository;
	}

	public TipoQuestionarioRepository getTipoQuestionarioRepository() {
		return tipoQuestionarioRepository;
	}

}
