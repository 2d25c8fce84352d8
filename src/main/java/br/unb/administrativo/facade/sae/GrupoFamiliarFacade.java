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
		GrupoFamiliar grupo = SaeApplication.getInstance().getGrupoFamiliarService().findById(id);
		return grupo;
	}

	public List<GrupoFamiliar> find(IEmsRequest request) {
		List<GrupoFamiliar> lista = SaeApplication.getInstance().getGrupoFamiliarService().findByMap(request);
		return lista;
	}

	public GrupoFamiliar insert(IEmsRequest request) {
		GrupoFamiliar grupo = (GrupoFamiliar) request.getObject(GrupoFamiliar.class);
		return SaeApplication.getInstance().getGrupoFamiliarService().insert(grupo);
	}

	public Boolean delete(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return SaeApplication.getInstance().getGrupoFamiliarService().delete(id);
	}




}
