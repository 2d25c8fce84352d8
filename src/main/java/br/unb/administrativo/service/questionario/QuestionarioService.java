/*
 * Service for questionnaires that passes reads and writes to the questionnaire repository from
 * QuestionarioInfra and checks them on the way. Inserts and updates first go through validar, and
 * deletes through validaExclusao; each throws an EmsValidationException on the first rule broken.
 * Reading a full questionnaire loads it, checks that it is active at the current time, and then
 * fills in its categories and their questions through the category service reached via
 * QuestionarioApplication. The filtered variant keeps only questions flagged as filters, and the
 * permission searches turn repository rows (maps) into Questionario objects with Jackson.
 */
package br.unb.administrativo.service.questionario;

import br.erlangms.EmsUtil;
import br.erlangms.EmsValidationException;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.infra.questionario.QuestionarioInfra;
import br.unb.administrativo.model.questionario.CategoriaPergunta;
import br.unb.administrativo.model.questionario.PerfilResposta;
import br.unb.administrativo.model.questionario.Pergunta;
import br.unb.administrativo.model.questionario.Questionario;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.stereotype.Service;

@Service
public class QuestionarioService {

	public Questionario findById(Integer id)  {
		return QuestionarioInfra.getInstance().getQuestionarioRepository().findById(id);
	}

	public List<Questionario> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return  QuestionarioInfra.getInstance().getQuestionarioRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	}

	public Questionario update(Questionario questionario) {
		validar(questionario);
		return QuestionarioInfra.getInstance().getQuestionarioRepository().update(questionario);
	}

	public Questionario insert(Questionario questionario) {
		validar(questionario);
		return QuestionarioInfra.getInstance().getQuestionarioRepository().insert(questionario);
	}

	/**
	 * The questionnaire is loaded first so that validaExclusao can refuse the delete while
	 * categories are still linked to it.
	 */
	public boolean delete(Integer id) {
		Questionario questionario = this.findById(id);
		validaExclusao(questionario);
		return QuestionarioInfra.getInstance().getQuestionarioRepository().delete(id);
	}
	
	/**
	 * Errors are collected in one exception. A missing or inactive questionnaire adds a message,
	 * and any exception raised while loading, including one from the category calls, is caught and
	 * added as its toString. Callers therefore only ever see an EmsValidationException.
	 */
	public Questionario getQuestionarioCompleto(int idQuestionario) {
		EmsValidationException erro = new EmsValidationException();
		Questionario questionario = null;
		try {
			questionario = QuestionarioInfra.getInstance().getQuestionarioRepository().findById(idQuestionario);
			if (questionario != null && questionario.getId() != null && verificaSeQuestionarioEhAtivo(questionario)) {
				questionario.setCategorias(this.getCategoriasFromQuestionario(questionario.getId()));
				// This replaces the bare category list set just above with the list returned after
				// each category's questions are filled in.
				questionario.setCategorias(QuestionarioApplication.getInstance().getCategoriaPerguntaService().preenchePerguntasPorListaCategoria(questionario.getCategorias()));
			}
			else {
				erro.addError("Nenhum questionário ativo encontrado.");	
			}
		}
		catch(Exception e) {
			erro.addError(e.toString());
		}
		// The throw sits outside the try so that the validation error is not caught and wrapped by
		// the catch block.
		if (erro.getErrors().size() > 0)
			throw erro;
		return questionario;
	}
	
	/**
	 * A questionnaire is active when its start is strictly before now and its end is strictly
	 * after now, and a null bound counts as open. For example, a start of yesterday with no end
	 * gives true, while an end exactly equal to now gives false.
	 */
	public boolean verificaSeQuestionarioEhAtivo(Questionario questionario) {
		Calendar now = Calendar.getInstance();
		if ((questionario.getDataInicio() == null || (questionario.getDataInicio() != null && questionario.getDataInicio().before(now.getTime()))) &&
			(questionario.getDataFim() == null || (questionario.getDataFim() != null && questionario.getDataFim().after(now.getTime())))) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * This relies on getQuestionarioCompleto throwing instead of returning null. A question whose
	 * filtro is null or false is dropped, so a category may end up with an empty question list.
	 */
	public Questionario getQuestionarioFiltroCompleto(int idQuestionario) {
		Questionario questionario = this.getQuestionarioCompleto(idQuestionario);
		questionario.getCategorias().forEach((categoria) -> {
			List<Pergunta> perguntasFiltradas = new LinkedList<>();
			categoria.getPerguntas().forEach((pergunta)->{
				if(pergunta.getFiltro() != null && pergunta.getFiltro())
					perguntasFiltradas.add(pergunta);
			});	
			categoria.setPerguntas(perguntasFiltradas);
		});
		return questionario;
	}

	public List<CategoriaPergunta> getCategoriasFromQuestionario(Integer idQuestionario) {
		return QuestionarioApplication.getInstance().getCategoriaPerguntaService().getCategoriasFromQuestionario(idQuestionario);
	}
	
	/**
	 * The method returns the last active match in list order and skips the record whose id equals
	 * the given id. A null list or no match gives null.
	 */
	public Questionario buscarQuestionarioAtivoPorDenominacao(String denominacao, Integer id) {
		Questionario questionarioAtivo = null;
		List<Questionario> questionarios = null;
		questionarios = QuestionarioInfra.getInstance().getQuestionarioRepository().listaQuestionarioPorDenominacao(denominacao);
		if(questionarios != null) {
			for (Questionario questionario : questionarios) {
				if(this.verificaSeQuestionarioEhAtivo(questionario) && !Objects.equals(questionario.getId(), id))
					questionarioAtivo = questionario;
			}
		}		
		return questionarioAtivo;
	}
	
	/**
	 * The category's questionario value is the id passed to the questionnaire lookup. A category
	 * that is not found gives null.
	 */
	public Questionario getQuestionarioFromCategoria(Integer codigoCategoria) {
		CategoriaPergunta categoria = QuestionarioApplication.getInstance().getCategoriaPerguntaService().findById(codigoCategoria);
		if (categoria != null) {
			return QuestionarioApplication.getInstance().getQuestionarioService().findById(categoria.getQuestionario());
		}
		return null;
	}
	
	/**
	 * The lookup chains question to category to questionnaire, and a null at any step yields null.
	 */
	public Questionario getQuestionarioFromPergunta(Integer codigoPergunta) {
		Pergunta pergunta = QuestionarioApplication.getInstance().getPerguntaService().findById(codigoPergunta);
		Questionario retorno = null;
		if (pergunta != null) {
			retorno = this.getQuestionarioFromCategoria(pergunta.getCategoria());
		}
		return retorno;
	}
	
	public List<Questionario> getQuestionarioFromTipoQuestionario(Integer idTipoQuestionario) {
		return QuestionarioInfra.getInstance().getQuestionarioRepository().listaQuestionariosPorTipoQuestionario(idTipoQuestionario);
	}

	/**
	 * The rules run in this order and stop at the first failure: a valid name, valid dates, an end
	 * on or after the start, and no other active questionnaire with the same name.
	 */
	public void validar(Questionario questionario) {
		EmsValidationException erro = new EmsValidationException();
		if (!EmsUtil.isFieldStrValid(questionario.getDenominacao())) {
			erro.addError("Informe a denominação.");
			throw erro;
		}
		if (questionario.getDataInicio() != null) {
			if(!EmsUtil.isDateValid(questionario.getDataInicio())) {
				erro.addError("Data de início inválida.");
				throw erro;
			}
		}
		if (questionario.getDataFim() != null) {
			if(!EmsUtil.isDateValid(questionario.getDataFim())) {
				erro.addError("Data fim inválida.");
				throw erro;
			}
		}
		if (questionario.getDataInicio() != null && questionario.getDataFim() != null) {
			if(!EmsUtil.isDateFinalAfterOrEqualDateInitial(questionario.getDataInicio(),questionario.getDataFim())) {
				erro.addError("A data fim do questionário deve ser maior que a data de início.");
				throw erro;
			}
		}
		// The record's own id is passed so that, on update, the questionnaire does not count as a
		// duplicate of itself.
		Questionario questionario2 = QuestionarioApplication.getInstance().getQuestionarioService().buscarQuestionarioAtivoPorDenominacao(questionario.getDenominacao(), questionario.getId());
		if (questionario2 != null ) {
			if(!Objects.equals(questionario2.getId(), questionario.getId())){
				erro.addError("Já existe um questionário ativo com essa denominação.");
				throw erro;
			}
		}
	}

	/**
	 * The delete is allowed only when the category list is null or empty.
	 */
	private void validaExclusao(Questionario questionario) {
		List<CategoriaPergunta> categorias  = QuestionarioApplication.getInstance().getCategoriaPerguntaService().getCategoriasFromQuestionario(questionario.getId());
		if(categorias!= null && categorias.size() > 0) {
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Exclusão não permitida. Existem categorias vinculadas a este questionário");
			throw erro;
		}
	}

	public Questionario getQuestionarioPorNomeUnico(String nomeUnico) {
		return QuestionarioInfra.getInstance().getQuestionarioRepository().questionarioPorNomeUnico(nomeUnico);
	}

	public List<Questionario> findWithPermission(IEmsRequest request, Integer idUsuario) {
		return montarListaQuestionario(QuestionarioInfra.getInstance().getQuestionarioRepository().findWithPermission(request, idUsuario));
	}

	public List<Questionario> findWithPermissionResposta(Integer idUsuario) {
		return montarListaQuestionario(QuestionarioInfra.getInstance().getQuestionarioRepository().findWithPermissionResposta(idUsuario));
	}

	/**
	 * Each row map is converted through Jackson's convertValue, so its keys must match
	 * Questionario properties. By default, an unknown key makes the conversion throw
	 * IllegalArgumentException.
	 */
	public List<Questionario> montarListaQuestionario(List<Map<String, Object>> lista) {

		List<Questionario> novaLista = new ArrayList<Questionario>();

		for (Map<String, Object> object : lista) {

			ObjectMapper mapper = new ObjectMapper();
			Questionario pojo = mapper.convertValue(object, Questionario.class);

			novaLista.add(pojo);
		}

		return novaLista;
	}

	/**
	 * The method returns the questionnaire unchanged if any of the user's response profiles for it
	 * allows visualizar. Otherwise, including when the list is empty, it throws.
	 */
	public Questionario getUsuarioTemPermissaoVerQuestionario(Questionario questionario, Integer idUsuario) {

		List<PerfilResposta> listaPerfilResposta = QuestionarioApplication.getInstance().getPerfilRespostaService().getPerfilRespostaPorIdQuestionarioIdUsuario(questionario.getId(), idUsuario);

		for (PerfilResposta perfilResposta : listaPerfilResposta) {

			if(perfilResposta.isVisualizar()) {
				return questionario;
			}
		}

		EmsValidationException erro = new EmsValidationException();
		erro.addError("Usuário não tem permissão para consultar este questionário. ");
		throw erro;
	}
}
