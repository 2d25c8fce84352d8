package br.unb.academico.facade.sipic;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.academico.model.sipic.Atribuicao;
import br.unb.academico.service.sipic.SipicApplication;

import java.util.List;

import org.springframework.stereotype.Controller;

/**
 * Fachada para serviço de atribuicao
 */
@Controller
public class AtribuicaoFacade  extends EmsServiceFacade {

    /**
     * Realiza uma busca de atribuicoess. 
     * Se não for informado filtro, retorna todos as atribuicoess.
     */
	public List<Atribuicao> find(IEmsRequest request) {
		// All five query values are read as given and handed to the service without defaults or
		// checks here.
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		int limit = request.getQueryAsInt("limit");
		int offset = request.getQueryAsInt("offset");
		String sort = request.getQuery("sort");
		return SipicApplication.getInstance().getAtribuicaoService().find(filter, fields, limit, offset, sort);
	}
		
	/**
	 * Atualiza uma atribuicao do banco de dados a partir de seu código. 
	 */
	public Atribuicao update(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		// Loading must come before the merge: the payload is applied to the stored atribuicao, and
		// that same object is what gets passed to update.
		Atribuicao atribuicao = SipicApplication.getInstance().getAtribuicaoService().findById(id);
        request.mergeObjectFromPayload(atribuicao);
        return SipicApplication.getInstance().getAtribuicaoService().update(atribuicao);
	}
	
	/**
	 * Insere uma atribuicao no banco de dados a partir de uma requisicao http tipo post. 
	 */
	public Atribuicao insert(IEmsRequest request) {
		// The whole atribuicao comes from the request body; nothing is looked up by id here.
		Atribuicao atribuicao = request.getObject(Atribuicao.class);
        return SipicApplication.getInstance().getAtribuicaoService().insert(atribuicao);
	}
	
	/**
	 * Exclui uma atribuicao a partir de seu código. 
	 */
	public Boolean delete(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return SipicApplication.getInstance().getAtribuicaoService().delete(id);
	}
	
}
