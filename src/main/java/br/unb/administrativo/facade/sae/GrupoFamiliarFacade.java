/*
 * Passes GrupoFamiliar lookups, listing, creation and deletion to the service from SaeApplication,
 * taking ids from the path parameter id and building new records from the JSON payload without a
 * model adapter. Listing hands the whole request to findByMap.
 */
package br.unb.administrativo.facade.sae;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.sae.GrupoFamiliar;
import br.unb.administrativo.service.sae.SaeApplication;

import java.util.List;

import org.springframework.stereotype.Controller;

@Controller
public class GrupoFamiliarFacade extends EmsServiceFacade {

	public GrupoFamiliar findById(IEmsRequest request) {
		Integer id = request.getParamAsInt("id");
		return SaeApplication.getInstance().getGrupoFamiliarService().findById(id);
	}

	public List<GrupoFamiliar> find(IEmsRequest request) {
		return SaeApplication.getInstance().getGrupoFamiliarService().findByMap(request);
	}

	public GrupoFamiliar insert(IEmsRequest request) {
		GrupoFamiliar grupo = request.getObject(GrupoFamiliar.class);
		return SaeApplication.getInstance().getGrupoFamiliarService().insert(grupo);
	}

	public Boolean delete(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return SaeApplication.getInstance().getGrupoFamiliarService().delete(id);
	}




}
