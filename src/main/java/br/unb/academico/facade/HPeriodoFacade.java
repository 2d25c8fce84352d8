/*
 * Handles HPeriodo queries by passing the entire IEmsRequest to the service from
 * AcademicoApplication.getInstance(), so any filtering happens there.
 */
package br.unb.academico.facade;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.academico.model.HPeriodo;
import br.unb.academico.service.AcademicoApplication;

import java.util.List;

import org.springframework.stereotype.Controller;

@Controller
public class HPeriodoFacade extends EmsServiceFacade {

	public List<HPeriodo> find(IEmsRequest request) {
		return AcademicoApplication.getInstance().gethPeriodoService().find(request);
	}
	
	
}
