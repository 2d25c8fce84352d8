/*
 * Delegates Reserva reads and writes from IEmsRequest handlers to the Reserva service held by the
 * AdministrativoApplication singleton, with one service call per handler except update, which
 * reads and then writes.
 */
package br.unb.administrativo.facade.cpd;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.cpd.Reserva;
import br.unb.administrativo.service.AdministrativoApplication;

import java.util.List;

import org.springframework.stereotype.Controller;

@Controller
public class ReservaFacade extends EmsServiceFacade {
	public Reserva findById(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return AdministrativoApplication.getInstance().getReservaService().findById(id);
	}

	public List<Reserva> find(IEmsRequest request) {
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		// The query values are forwarded in the order filter, fields, limit, offset, sort that the
		// service's find expects.
		int limit = request.getQueryAsInt("limit");
		int offset = request.getQueryAsInt("offset");
		String sort = request.getQuery("sort");

		return AdministrativoApplication.getInstance().getReservaService().find(filter, fields, limit, offset,
				sort);
	}

	public Reserva insert(IEmsRequest request) {
		Reserva reserva = request.getObject(Reserva.class);
		return AdministrativoApplication.getInstance().getReservaService().insert(reserva);

	}

	public Reserva update(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		AdministrativoApplication app = AdministrativoApplication.getInstance();
		// One AdministrativoApplication reference serves both the lookup and the save, and the
		// payload is merged into the looked-up Reserva before it is saved.
		Reserva reserva = app.getReservaService().findById(id);
		request.mergeObjectFromPayload(reserva);
		return app.getReservaService().update(reserva);

	}

	public boolean delete(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		// The boolean from the service's delete is returned to the caller as is.
		return AdministrativoApplication.getInstance().getReservaService().delete(id);
	}

}
