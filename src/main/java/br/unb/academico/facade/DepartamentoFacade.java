/*
 * Exposes department lookups as request handlers. Each method reads what it needs from the
 * IEmsRequest, then delegates to the department service obtained through
 * AcademicoApplication.getInstance() on every call, returning its value objects as given.
 */
package br.unb.academico.facade;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.academico.service.AcademicoApplication;
import br.unb.academico.vo.DepartamentoVO;
import br.unb.academico.vo.DisciplinaOfertadaVO;

import java.util.List;

import org.springframework.stereotype.Controller;

@Controller
public class DepartamentoFacade extends EmsServiceFacade {


	public DepartamentoVO finddById(IEmsRequest request) {
		// The id parameter is read as an int and passed straight to the service, unlike the
		// listing methods below.
		int id = request.getParamAsInt("id");
		return AcademicoApplication.getInstance().getDepartamentoService().finddById(id);
	}

	public List<DepartamentoVO> listarDepartamentos(IEmsRequest request) {
		return AcademicoApplication.getInstance().getDepartamentoService().listarDepartamentos();
	}
	
	public List<DisciplinaOfertadaVO> listarDisciplinasObrigatoriasPorDepartamento(IEmsRequest request) {
		// The service takes the whole request rather than plain ints, so path parameters id and
		// id_2 are first copied onto it as properties idDepartamento and idPeriodo.
		request.setProperty("idDepartamento", request.getParamAsInt("id"));
		request.setProperty("idPeriodo", request.getParamAsInt("id_2"));
		return AcademicoApplication.getInstance().getDepartamentoService().listarDisciplinasObrigatoriasPorDepartamento(request);
	}

	public List<DisciplinaOfertadaVO> listarDisciplinasOptativasPorDepartamento(IEmsRequest request) {
		// Same parameter mapping as listarDisciplinasObrigatoriasPorDepartamento.
		request.setProperty("idDepartamento", request.getParamAsInt("id"));
		request.setProperty("idPeriodo", request.getParamAsInt("id_2"));
		return AcademicoApplication.getInstance().getDepartamentoService().listarDisciplinasOptativasPorDepartamento(request);
	}

}
