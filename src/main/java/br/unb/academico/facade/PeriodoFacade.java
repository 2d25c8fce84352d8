/*
 * Serves period lists through four handlers that ignore their IEmsRequest argument and each call a
 * no-argument method on the period service from AcademicoApplication.getInstance(), so results
 * depend only on that service.
 */
package br.unb.academico.facade;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.academico.model.Periodo;
import br.unb.academico.service.AcademicoApplication;

import java.util.List;

import org.springframework.stereotype.Controller;

@Controller
public class PeriodoFacade extends EmsServiceFacade {

	
	public List<Periodo> getPeriodoGraduacao(IEmsRequest request) {
		return AcademicoApplication.getInstance().getPeriodoService().getPeriodoGraduacao();
	}
	
	public List<Periodo> getPeriodoPos(IEmsRequest request) {
		return AcademicoApplication.getInstance().getPeriodoService().getPeriodoPos();
	}
	
	/**
	 * The current-period variants still return a List, matching the full-list handlers.
	 */
	public List<Periodo> getPeriodoGraduacaoAtual(IEmsRequest request) {
		return AcademicoApplication.getInstance().getPeriodoService().getPeriodoGraduacaoAtual();
	}
	
	public List<Periodo> getPeriodoPosAtual(IEmsRequest request) {
		return AcademicoApplication.getInstance().getPeriodoService().getPeriodoPosAtual();
	}
	
}
