package br.unb.administrativo.facade.questionario;

import br.erlangms.EmsServiceFacade;
import br.erlangms.EmsValidationException;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.questionario.Questionario;
import br.unb.administrativo.service.acesso.AcessoApplication;
import br.unb.administrativo.service.questionario.QuestionarioApplication;

import java.util.List;

import org.springframework.stereotype.Controller;

/**
 * Classe que implementa os serviços
 * relacionados ao objeto Questionario.
 */

@Controller
public class QuestionarioFacade extends EmsServiceFacade {

		/**
		 * Método que retorna um Questionario a partir do id.
		 * @param request O cabeçalho da requisição feita no servidor
		 * @return O objeto Questionario
		 */

	public Questionario findById(IEmsRequest request) {
		Integer id = request.getParamAsInt("id");
		return QuestionarioApplication.getInstance().getQuestionarioService().findById(id);
	}

		/**
		 * Método que retorna uma lista de Questionario que o usuário tem permissão de ver.
		 * @param request O cabeçalho da requisição feita no servidor
		 * @return Uma lista de Questionario
		 */

 
	public List<Questionario> find(IEmsRequest request) {
		// The user comes from the request itself, so each caller sees a different list.
		Integer idUsuario = AcessoApplication.getInstance().getUsuarioService().recuperaIdUsuario(request);
		return QuestionarioApplication.getInstance().getQuestionarioService().findWithPermission(request,idUsuario);
	}
	
	public List<Questionario> recuperaQuestionarioParaResposta(IEmsRequest request) {
		Integer idUsuario = AcessoApplication.getInstance().getUsuarioService().recuperaIdUsuario(request);
		return QuestionarioApplication.getInstance().getQuestionarioService().findWithPermissionResposta(idUsuario);
	}
	 

		/**
		 * Método para adicionar um Questionario no sistema.
		 * @param request O cabeçalho da requisição feita no servidor
		 * @return O Questionario inserido
		 */

	public Questionario insert(IEmsRequest request) {
		Questionario questionario = request.getObject(Questionario.class);
		// The service's returned instance replaces the deserialized payload.
		questionario = QuestionarioApplication.getInstance().getQuestionarioService().insert(questionario);
		return questionario;
	}

		/**
		 * Método para atualizar um Questionario no sistema.
		 * @param request O cabeçalho da requisição feita no servidor
		 * @return O Questionario atualizado
		 */

	public Questionario update(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		Questionario questionario = QuestionarioApplication.getInstance().getQuestionarioService().findById(id);
		// Payload fields are merged onto the stored entity, so fields missing from the payload
		// keep their stored values.
		request.mergeObjectFromPayload(questionario);
		return QuestionarioApplication.getInstance().getQuestionarioService().update(questionario);
	}

		/**
		 * Método para remover um Questionario no sistema.
		 * @param request O cabeçalho da requisição feita no servidor
		 * @return Verdadeiro se a remoção tiver êxito, falso caso contrário
		 */

	public Boolean delete(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return QuestionarioApplication.getInstance().getQuestionarioService().delete(id);
	}

	public Questionario recuperaQuestionarioCompleto(IEmsRequest request) {
		String nome = request.getQuery("nome");
		int id = request.getQueryAsInt("id");
		Integer idUsuario = AcessoApplication.getInstance().getUsuarioService().recuperaIdUsuario(request);
		// The id takes precedence over nome. An id of 0 counts as not given, so the name lookup is
		// used only then.
		if (id != 0) {
			// Here the full questionnaire is loaded first, and the permission check's return value
			// is what the caller gets.
			Questionario questionario = QuestionarioApplication.getInstance().getQuestionarioService().getQuestionarioCompleto(id);
			return QuestionarioApplication.getInstance().getQuestionarioService().getUsuarioTemPermissaoVerQuestionario(questionario,idUsuario);
		} else if ((nome != null) && (!nome.equals(""))) {
			Questionario questionario = QuestionarioApplication.getInstance().getQuestionarioService().getQuestionarioPorNomeUnico(nome);
			if (questionario == null) { 
		        EmsValidationException erro = new EmsValidationException();
		        erro.addError("Questionário com o nome " + nome + " não encontrado.");
				throw erro;
			} else { 
				//check permission
				questionario = QuestionarioApplication.getInstance().getQuestionarioService().getUsuarioTemPermissaoVerQuestionario(questionario,idUsuario);
				// Permission is checked on the bare record found by name before loading the full
				// questionnaire. The reload uses the id of the object the check returned.
				return QuestionarioApplication.getInstance().getQuestionarioService().getQuestionarioCompleto(questionario.getId());
			}
		} else {
	        // Reached when id is 0 and nome is null or blank.
	        EmsValidationException erro = new EmsValidationException();
	        erro.addError("Erro ao carregar id ou nome questionário");
			throw erro;
		}
	}

	public Questionario recuperaFiltroQuestionarioCompleto(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return QuestionarioApplication.getInstance().getQuestionarioService().getQuestionarioFiltroCompleto(id);
	}
	
	

}
