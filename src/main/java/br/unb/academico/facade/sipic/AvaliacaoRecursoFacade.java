package br.unb.academico.facade.sipic;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.academico.model.sipic.AvaliacaoRecurso;
import br.unb.academico.service.sipic.SipicApplication;

import java.util.Calendar;
import java.util.List;

import org.springframework.stereotype.Controller;

/**
 * Fachada para serviço de avaliacao recurso
 */
@Controller
public class AvaliacaoRecursoFacade  extends EmsServiceFacade {

	
	/**
	 * Looks up one avaliacao de recurso by the "id" path parameter.
	 */
	public AvaliacaoRecurso findById(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return SipicApplication.getInstance().getAvaliacaoRecursoService().findById(id);
	}

    /**
     * Realiza uma busca de avaliacoes recursos. 
     * Se não for informado filtro, retorna todos as avaliacoes recursos.
     */
	public List<AvaliacaoRecurso> find(IEmsRequest request) {
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		int limit = request.getQueryAsInt("limit");
		int offset = request.getQueryAsInt("offset");
		String sort = request.getQuery("sort");
		return SipicApplication.getInstance().getAvaliacaoRecursoService().find(filter, fields, limit, offset, sort);
	}
		
	/**
	 * Insere uma avaliacao do recurso no banco de dados a partir de uma requisicao http tipo post. 
	 */
	public AvaliacaoRecurso insert(IEmsRequest request) {
		// No id is read on insert; the entity comes wholly from the request body.
		AvaliacaoRecurso avaliacao = request.getObject(AvaliacaoRecurso.class);
		java.util.Calendar now = java.util.Calendar.getInstance();
		// The inclusion date is always set here to the current server time, replacing any value
		// sent in the payload.
		avaliacao.setAvrDataInclusao(now.getTime());
        return SipicApplication.getInstance().getAvaliacaoRecursoService().insert(avaliacao);
	}
	
	/**
	 * Atualiza uma avaliacao de um recurso no banco de dados a partir de seu código. 
	 */
	public AvaliacaoRecurso update(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		// One application instance serves both service calls.
		SipicApplication app = SipicApplication.getInstance();
		// The stored record is loaded first and the payload merged over it; update receives that
		// loaded instance.
		AvaliacaoRecurso avaliacao = app.getAvaliacaoRecursoService().findById(id);
        request.mergeObjectFromPayload(avaliacao);  
        return app.getAvaliacaoRecursoService().update(avaliacao);
	}
	
	
	/**
	 * Exclui uma avaliacao de um recurso a partir de seu código. 
	 */
	public boolean delete(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return SipicApplication.getInstance().getAvaliacaoRecursoService().delete(id);
	}
	
	
}
