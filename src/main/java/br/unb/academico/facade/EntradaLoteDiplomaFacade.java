/*
 * Handles diploma batch entries by reading ids, query options or payloads from the request and
 * delegating to the entry service returned by getEntradaLoteDiplomaServiceService(). Entries can
 * also be listed by the request id of their batch. preSalvarEntradaLoteDiploma offers a second way
 * to create an entry.
 */
package br.unb.academico.facade;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.academico.model.EntradaLoteDiploma;
import br.unb.academico.service.AcademicoApplication;

import java.util.List;

import org.springframework.stereotype.Controller;

@Controller
public class EntradaLoteDiplomaFacade extends EmsServiceFacade {

	public List<EntradaLoteDiploma> find(IEmsRequest request) {
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		int limit = request.getQueryAsInt("limit");
		int offset = request.getQueryAsInt("offset");
		String sort = request.getQuery("sort");
		return AcademicoApplication.getInstance().getEntradaLoteDiplomaServiceService().find(filter, fields, limit,
				offset, sort);
	}

	public EntradaLoteDiploma findById(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return AcademicoApplication.getInstance().getEntradaLoteDiplomaServiceService().findById(id);
	}

	public List<EntradaLoteDiploma> findByRequestId(IEmsRequest request) {
		// Here the path id is a batch request id, not an entry id, so the result is a list that
		// can hold several entries.
		int id = request.getParamAsInt("id");
		return AcademicoApplication.getInstance().getEntradaLoteDiplomaServiceService().findByRequestId(id);
	}

	public EntradaLoteDiploma update(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		EntradaLoteDiploma diploma = AcademicoApplication.getInstance().getEntradaLoteDiplomaServiceService()
				.findById(id);
		// The entity is loaded first and the payload is merged into it, so update receives the
		// stored record with the sent fields applied.
		request.mergeObjectFromPayload(diploma);
		return AcademicoApplication.getInstance().getEntradaLoteDiplomaServiceService().update(diploma);
	}

	public EntradaLoteDiploma insert(IEmsRequest request) {
		EntradaLoteDiploma diploma = request.getObject(EntradaLoteDiploma.class);
		return AcademicoApplication.getInstance().getEntradaLoteDiplomaServiceService().insert(diploma);
	}

	public Boolean delete(IEmsRequest request) {

		int id = request.getParamAsInt("id");
		return AcademicoApplication.getInstance().getEntradaLoteDiplomaServiceService().delete(id);

	}

	public EntradaLoteDiploma preSalvarEntradaLoteDiploma(IEmsRequest request) {
		// Unlike insert, which builds the entity straight from the payload, this starts from an
		// empty EntradaLoteDiploma, merges the payload into it, prints it to standard output and
		// inserts it.
		EntradaLoteDiploma lote = new EntradaLoteDiploma();
		request.mergeObjectFromPayload(lote);
		System.out.println(lote);
		return AcademicoApplication.getInstance().getEntradaLoteDiplomaServiceService().insert(lote);
	}
}
