/*
 * Handles Local requests the same way: each handler takes an id, paging query options or a payload
 * from the IEmsRequest and hands it to the Local service from the AdministrativoApplication
 * singleton, keeping no state.
 */
package br.unb.administrativo.facade.cpd;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.cpd.Local;
import br.unb.administrativo.service.AdministrativoApplication;

import java.util.List;

import org.springframework.stereotype.Controller;

@Controller
public class LocalFacade extends EmsServiceFacade {

	public Local findById(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return AdministrativoApplication.getInstance().getLocalService().findById(id);
	}

	public List<Local> find(IEmsRequest request) {
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		int limit = request.getQueryAsInt("limit");
		int offset = request.getQueryAsInt("offset");
		String sort = request.getQuery("sort");
		return AdministrativoApplication.getInstance().getLocalService().find(filter, fields, limit, offset, sort);
	}

	public Local insert(IEmsRequest request) {
		// insert builds a new Local purely from the payload, whereas update starts from the stored
		// record.
		Local local = request.getObject(Local.class);
		return AdministrativoApplication.getInstance().getLocalService().insert(local);

	}

	public Local update(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		AdministrativoApplication app = AdministrativoApplication.getInstance();
		// findById must run before mergeObjectFromPayload because the merge target is this loaded
		// instance, which is then passed to update.
		Local local = app.getLocalService().findById(id);
		request.mergeObjectFromPayload(local);
		return app.getLocalService().update(local);

	}

	public boolean delete(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return AdministrativoApplication.getInstance().getLocalService().delete(id);
	}

}
