/*
 * Exposes find, findById, insert, update and delete for PasseLivre records. Each reads the id,
 * query options or payload from the request and returns what the service from
 * AcademicoApplication.getInstance() gives back.
 */
package br.unb.academico.facade;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.academico.model.PasseLivre;
import br.unb.academico.service.AcademicoApplication;

import java.util.List;

import org.springframework.stereotype.Controller;

@Controller
public class PasseLivreFacade extends EmsServiceFacade {


	public PasseLivre findById(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return AcademicoApplication.getInstance().getPasseLivreService().findById(id);
	}

	public List<PasseLivre> find(IEmsRequest request) {
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		// Only limit and offset are parsed, as ints; the other options pass through as raw
		// strings.
		int limit = request.getQueryAsInt("limit");
		int offset = request.getQueryAsInt("offset");
		String sort = request.getQuery("sort");
		return AcademicoApplication.getInstance().getPasseLivreService().find(filter, fields, limit, offset, sort);
	}
	
	public PasseLivre insert(IEmsRequest request) {
		PasseLivre PasseLivre = request.getObject(PasseLivre.class);
		return AcademicoApplication.getInstance().getPasseLivreService().insert(PasseLivre);
	}
	
	public PasseLivre update(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		// Update loads the stored record and merges the payload onto it before saving, so the
		// service receives the persisted entity with the sent changes.
		PasseLivre passeLivre = AcademicoApplication.getInstance().getPasseLivreService().findById(id);
		request.mergeObjectFromPayload(passeLivre);
		return AcademicoApplication.getInstance().getPasseLivreService().update(passeLivre);
	}

	public boolean delete(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return AcademicoApplication.getInstance().getPasseLivreService().delete(id);
	}

}
