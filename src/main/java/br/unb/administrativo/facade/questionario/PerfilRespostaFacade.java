package br.unb.administrativo.facade.questionario;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.questionario.PerfilResposta;
import br.unb.administrativo.service.questionario.QuestionarioApplication;

import java.util.List;

import org.springframework.stereotype.Controller;

/**
 * Classe que implementa os serviços
 * relacionados ao objeto PerfilResposta.
 */

@Controller
public class PerfilRespostaFacade extends EmsServiceFacade {

		/**
		 * Método que retorna um PerfilResposta a partir do id.
		 * @param request O cabeçalho da requisição feita no servidor
		 * @return O objeto PerfilResposta
		 */

	public PerfilResposta findById(IEmsRequest request) {
		Integer id = request.getParamAsInt("id");
		return QuestionarioApplication.getInstance().getPerfilRespostaService().findById(id);
	}

		/**
		 * Método que retorna uma lista de PerfilResposta a partir de um filtro.
		 * @param request O cabeçalho da requisição feita no servidor
		 * @return Uma lista de PerfilResposta
		 */

 
	public List<PerfilResposta> find(IEmsRequest request) {
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		int offset = request.getQueryAsInt("offset");
		int limit = request.getQueryAsInt("limit");
		String sort = request.getQuery("sort");
		List<PerfilResposta> retorno = QuestionarioApplication.getInstance().getPerfilRespostaService()
				.find(filter, fields, limit, offset, sort);
		retorno = QuestionarioApplication.getInstance().getPerfilRespostaService().preencheVariaveisTransient(retorno);
		return retorno;
	}

	 

		/**
		 * Método para adicionar um PerfilResposta no sistema.
		 * @param request O cabeçalho da requisição feita no servidor
		 * @return O PerfilResposta inserido
		 */

	public PerfilResposta insert(IEmsRequest request) {
		PerfilResposta perfilResposta = request.getObject(PerfilResposta.class);
		return QuestionarioApplication.getInstance().getPerfilRespostaService().insert(perfilResposta);
	}

		/**
		 * Método para atualizar um PerfilResposta no sistema.
		 * @param request O cabeçalho da requisição feita no servidor
		 * @return O PerfilResposta atualizado
		 */

	public PerfilResposta update(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		PerfilResposta PerfilResposta = QuestionarioApplication.getInstance().getPerfilRespostaService().findById(id);
		request.mergeObjectFromPayload(PerfilResposta);
		return QuestionarioApplication.getInstance().getPerfilRespostaService().update(PerfilResposta);
	}

		/**
		 * Método para remover um PerfilResposta no sistema.
		 * @param request O cabeçalho da requisição feita no servidor
		 * @return Verdadeiro se a remoção tiver êxito, falso caso contrário
		 */

	public Boolean delete(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return QuestionarioApplication.getInstance().getPerfilRespostaService().delete(id);
	}

}
