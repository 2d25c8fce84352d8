package br.unb.academico.facade.sipic;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.academico.model.sipic.Avaliador;
import br.unb.academico.service.sipic.SipicApplication;
import br.unb.util.GenericoVO;

import java.util.List;

import org.springframework.stereotype.Controller;

/**
 * Fachada para serviço de avaliador
 */
@Controller
public class AvaliadorFacade  extends EmsServiceFacade {

    /**
     * Realiza uma busca de avaliadores. 
     * Se não for informado filtro, retorna todos os avaliadores.
     */
	public List<Avaliador> find(IEmsRequest request) {
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		int limit = request.getQueryAsInt("limit");
		int offset = request.getQueryAsInt("offset");
		String sort = request.getQuery("sort");
		return SipicApplication.getInstance().getAvaliadorService().find(filter, fields, limit, offset, sort);
	}
		
	/**
	 * Recupera a lotação de um avaliador.
	 */
	public br.unb.util.GenericoVO getLotacao(IEmsRequest request) {
		// The "id" path parameter is passed to the service to fetch the lotação; the result is a
		// GenericoVO, not an Avaliador.
		int id = request.getParamAsInt("id");
		return SipicApplication.getInstance().getAvaliadorService().getLotacao(id);
	}
	
	/**
	 * Atualiza um avaliador do banco de dados a partir de seu código. 
	 */
	public Avaliador update(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		// Loaded before merging so that update gets the stored avaliador with the payload's values
		// on top.
		Avaliador avaliador = SipicApplication.getInstance().getAvaliadorService().findById(id);
        request.mergeObjectFromPayload(avaliador);
        return SipicApplication.getInstance().getAvaliadorService().update(avaliador);
	}
	
	/**
	 * Insere um avaliador no banco de dados a partir de uma requisicao http tipo post. 
	 */
	public Avaliador insert(IEmsRequest request) {
		// Insert takes the avaliador only from the body; no id is read.
		Avaliador avaliador = request.getObject(Avaliador.class);
        return SipicApplication.getInstance().getAvaliadorService().insert(avaliador);
	}
	
	/**
	 * Exclui um avaliador a partir de seu código. 
	 */
	public Boolean delete(IEmsRequest request) {
		// The service's Boolean result is returned unchanged.
		int id = request.getParamAsInt("id");
		return SipicApplication.getInstance().getAvaliadorService().delete(id);
	}
	
	
}
