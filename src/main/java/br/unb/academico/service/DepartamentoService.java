package br.unb.academico.service;

import br.erlangms.IEmsRequest;
import br.unb.academico.infra.AcademicoInfra;
import br.unb.academico.vo.DepartamentoVO;
import br.unb.academico.vo.DisciplinaOfertadaVO;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class DepartamentoService {

	public DepartamentoVO finddById(Integer id) {
		return AcademicoInfra.getInstance().getDepartamentoRepository().finddById(id);
	}

	/**
	 * 
	 * Metodo: listarDepartamentos()
	 * Param:
	 * Retorna:List<DepartamentoVO>
	 * Descr:lista todos os departamentos
	 * 
	 */
	public List<DepartamentoVO> listarDepartamentos(){
		return AcademicoInfra.getInstance().getDepartamentoRepository().listarDepartamentos();
	}
	
	
	/**
	 * 
	 * Metodo: listarDisciplinasObrigatoriasPorDepartamento()
	 * Param: @param request
	 * Retorna: List<DisciplinaOfertadaVO> 
	 * Descr:Lista as disciplinas obrigatorias por departamento
	 * 
	 */
	
	public List<DisciplinaOfertadaVO> listarDisciplinasObrigatoriasPorDepartamento(IEmsRequest request){
		return AcademicoApplication.getInstance().getDisciplinaService().listarDisciplinasObrigatoriasPorDepartamento(request);
	}
	
	/**
	 * 
	 * Metodo: listarDisciplinasOptativasPorDepartamento()
	 * Param: @param request
	 * Retorna: List<DisciplinaOfertadaVO> 
	 * Descr:Lista as disciplinas optativas por departamento
	 * 
	 */
	
	public List<DisciplinaOfertadaVO> listarDisciplinasOptativasPorDepartamento(IEmsRequest request){
		return AcademicoApplication.getInstance().getDisciplinaService().listarDisciplinasOptativasPorDepartamento(request);
	}

}
