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
		// limit and offset are read as ints and passed straight to the service.
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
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
		// The payload is merged onto the record loaded by the "id" path parameter, so keep the
		// order load, merge, update; the object passed to update is the loaded one.
		AtribuicaoRecurso atribuicaoRecurso = SipicApplication.getInstance().getAtribuicaoRecursoService().findById(id);
        request.mergeObjectFromPayload(atribuicaoRecurso);
        return SipicApplication.getInstance().getAtribuicaoRecursoService().update(atribuicaoRecurso);
	}
	
	/**
	 * Insere uma atribuicao de recurso no banco de dados a partir de uma requisicao http tipo post. 
	 */
	public AtribuicaoRecurso insert(IEmsRequest request) {
		// Built only from the request body; no id parameter is read on insert.
		AtribuicaoRecurso atribuicaoRecurso = request.getObject(AtribuicaoRecurso.class);
        return SipicApplication.getInstance().getAtribuicaoRecursoService().insert(atribuicaoRecurso);
	}
	
	/**
	 * Exclui uma atribuicao de recurso a partir de seu código. 
	 */
	public Boolean delete(IEmsRequest request) {
		// The service's Boolean result is returned as is.
		int id = request.getParamAsInt("id");
		return SipicApplication.getInstance().getAtribuicaoRecursoService().delete(id);
	}
	
}
