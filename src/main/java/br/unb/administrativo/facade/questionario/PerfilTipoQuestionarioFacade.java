package br.unb.administrativo.facade.questionario;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.questionario.PerfilTipoQuestionario;
import br.unb.administrativo.service.questionario.QuestionarioApplication;

import java.util.List;

import org.springframework.stereotype.Controller;

/**
 * Classe que implementa os serviços
 * relacionados ao objeto PerfilTipoQuestionario.
 */

@Controller
public class PerfilTipoQuestionarioFacade extends EmsServiceFacade {

		/**
		 * Método que retorna um PerfilTipoQuestionario a partir do id.
		 * @param request O cabeçalho da requisição feita no servidor
		 * @return O objeto PerfilTipoQuestionario
		 */

	public PerfilTipoQuestionario findById(IEmsRequest request) {
		Integer id = request.getParamAsInt("id");
		return QuestionarioApplication.getInstance().getPerfilTipoQuestionarioService().findById(id);
	}

		/**
		 * Método que retorna uma lista de PerfilTipoQuestionario a partir de um filtro.
		 * @param request O cabeçalho da requisição feita no servidor
		 * @return Uma lista de PerfilTipoQuestionario
		 */

 
	public List<PerfilTipoQuestionario> find(IEmsRequest request) {
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		int offset = request.getQueryAsInt("offset");
		int limit = request.getQueryAsInt("limit");
		String sort = request.getQuery("sort");
		List<PerfilTipoQuestionario> retorno = QuestionarioApplication.getInstance().getPerfilTipoQuestionarioService()
				.find(filter, fields, limit, offset, sort);
		retorno = QuestionarioApplication.getInstance().getPerfilTipoQuestionarioService()
				.preencheVariaveisTransient(retorno);
		return retorno;
	}

	 

		/**
		 * Método para adicionar um PerfilTipoQuestionario no sistema.
		 * @param request O cabeçalho da requisição feita no servidor
		 * @return O PerfilTipoQuestionario inserido
		 */

	public PerfilTipoQuestionario insert(IEmsRequest request) {
		PerfilTipoQuestionario perfilTipoQuestionario = request.getObject(PerfilTipoQuestionario.class);
		return QuestionarioApplication.getInstance().getPerfilTipoQuestionarioService().insert(perfilTipoQuestionario);
	}

		/**
		 * Método para atualizar um PerfilTipoQuestionario no sistema.
		 * @param request O cabeçalho da requisição feita no servidor
		 * @return O PerfilTipoQuestionario atualizado
		 */

	public PerfilTipoQuestionario update(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		PerfilTipoQuestionario PerfilTipoQuestionario = QuestionarioApplication.getInstance()
				.getPerfilTipoQuestionarioService().findById(id);
		request.mergeObjectFromPayload(PerfilTipoQuestionario);
		return QuestionarioApplication.getInstance().getPerfilTipoQuestionarioService().update(PerfilTipoQuestionario);
	}

		/**
		 * Método para remover um PerfilTipoQuestionario no sistema.
		 * @param request O cabeçalho da requisição feita no servidor
		 * @return Verdadeiro se a remoção tiver êxito, falso caso contrário
		 */

	public Boolean delete(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return QuestionarioApplication.getInstance().getPerfilTipoQuestionarioService().delete(id, true);
	}

}
