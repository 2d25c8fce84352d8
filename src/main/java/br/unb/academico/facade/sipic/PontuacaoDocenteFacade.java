package br.unb.academico.facade.sipic;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.academico.model.sipic.PontuacaoDocente;
import br.unb.academico.service.sipic.SipicApplication;

import java.util.List;

import org.springframework.stereotype.Controller;

/**
 * Fachada para serviço de pontuacao docente
 */
@Controller
public class PontuacaoDocenteFacade  extends EmsServiceFacade {

    /**
     * Realiza uma busca de pontuacoes docentes. 
     * Se não for informado filtro, retorna todos as pontuacoes docentes.
     */
	public List<PontuacaoDocente> find(IEmsRequest request) {
		// Query values are handed to the service without defaults or checks here.
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		int limit = request.getQueryAsInt("limit");
		int offset = request.getQueryAsInt("offset");
		String sort = request.getQuery("sort");
		return SipicApplication.getInstance().getPontuacaoDocenteService().find(filter, fields, limit, offset, sort);
	}
		
	/**
	 * Atualiza uma pontuacao docente do banco de dados a partir de seu código. 
	 */
	public PontuacaoDocente update(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		// The stored pontuação is loaded first and the payload merged onto it; that loaded object
		// is what gets passed to update.
		PontuacaoDocente pontuacaoDocente = SipicApplication.getInstance().getPontuacaoDocenteService().findById(id);
        request.mergeObjectFromPayload(pontuacaoDocente);
        return SipicApplication.getInstance().getPontuacaoDocenteService().update(pontuacaoDocente);
	}
	
	/**
	 * Insere uma pontuacao docente no banco de dados a partir de uma requisicao http tipo post. 
	 */
	public PontuacaoDocente insert(IEmsRequest request) {
		// On insert the entity comes only from the request body; no id is read.
		PontuacaoDocente pontuacaoDocente = request.getObject(PontuacaoDocente.class);
        return SipicApplication.getInstance().getPontuacaoDocenteService().insert(pontuacaoDocente);
	}
	
	/**
	 * Exclui uma pontuacao docente a partir de seu código. 
	 */
	public Boolean delete(IEmsRequest request) {
		// The service's Boolean is returned as is.
		int id = request.getParamAsInt("id");
		return SipicApplication.getInstance().getPontuacaoDocenteService().delete(id);
	}
	
	
}
