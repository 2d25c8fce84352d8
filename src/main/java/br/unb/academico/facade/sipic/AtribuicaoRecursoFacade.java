package br.unb.academico.facade.sipic;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.academico.model.sipic.AtribuicaoRecurso;
import br.unb.academico.service.sipic.SipicApplication;

import java.util.List;

import org.springframework.stereotype.Controller;

/**
 * Fachada para serviço de atribuicao de recursos
 */
@Controller
public class AtribuicaoRecursoFacade  extends EmsServiceFacade {

    /**
     * Realiza uma busca de atribuicoess de recursos. 
     * Se não for informado filtro, retorna todos as atribuicoess de recursos.
     */
	public List<AtribuicaoRecurso> find(IEmsRequest request) {
		String filter = (String) request.getQuery("filter");
		String fields = (String) request.getQuery("fields");
		int limit = request.getQueryAsInt("limit");
		int offset = request.getQueryAsInt("offset");
		String sort = request.getQuery("sort");
		return SipicApplication.getInstance().getAtribuicaoRecursoService().find(filter, fields, limit, offset, sort);
	}
		
	/**
	 * Atualiza uma atribuicao de recurso do banco de dados a partir de seu código. 
	 */
	public AtribuicaoRecurso update(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		AtribuicaoRecurso avaliador = SipicApplication.getInstance().getAtribuicaoRecursoService().findById(id);
        request.mergeObjectFromPayload(avaliador);
        return SipicApplication.getInstance().getAtribuicaoRecursoService().update(avaliador);
	}
	
	/**
	 * Insere uma atribuicao de recurso no banco de dados a partir de uma requisicao http tipo post. 
	 */
	public AtribuicaoRecurso insert(IEmsRequest request) {
		AtribuicaoRecurso avaliador = (AtribuicaoRecurso) request.getObject(AtribuicaoRecurso.class);
        return SipicApplication.getInstance().getAtribuicaoRecursoService().insert(avaliador);
	}
	
	/**
	 * Exclui uma atribuicao de recurso a partir de seu código. 
	 */
	public Boolean delete(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return SipicApplication.getInstance().getAtribuicaoRecursoService().delete(id);
	}
	
}
