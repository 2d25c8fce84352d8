package br.unb.academico.service;

import br.erlangms.IEmsRequest;
import br.unb.academico.infra.AcademicoInfra;
import br.unb.academico.model.Disciplina;
import br.unb.academico.model.Monitor;
import br.unb.academico.vo.DisciplinaOfertadaVO;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class DisciplinaService {

	/**
	 * 
	 * Método: findById
	 * Descricao: Pesquisa uma determinada disciplina apartir de id
	 * 
	 */
	public Disciplina findById(Integer id) {
		return AcademicoInfra.getInstance().getDisciplinaRepository().findById(id);
	}

	/**
	 * 
	 * Método: find
	 * Descricao: Pesquisa uma determinada disciplina apartir de um filtro de pesquisa
	 * 
	 */
	public List<Disciplina> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return AcademicoInfra.getInstance().getDisciplinaRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	}

	/**
	 * 
	 * Método: update
	 * Descricao: Atualiza informações de uma disciplina
	 * 
	 */
	public Disciplina update(Disciplina disciplina) {
		// validar() runs before the repository call on both update and insert. Delete and the
		// monitor methods do not call it.
		disciplina.validar();
		return AcademicoInfra.getInstance().getDisciplinaRepository().update(disciplina);
	}

	/**
	 * 
	 * Método: insert
	 * Descricao: Insere uma determinada disciplina
	 * 
	 */
	public Disciplina insert(Disciplina disciplina) {
		disciplina.validar();
		return AcademicoInfra.getInstance().getDisciplinaRepository().insert(disciplina);
	}

	/**
	 * 
	 * Método: listarMonitoresDisciplina Descricao: Lista os monitores de uma disciplina
	 * 
	 */
	public List<Monitor> listarMonitoresDisciplina(Integer idDisciplina, String filter, String fields, int limit,
			int offset, String sort) {
		// The monitor methods load the disciplina first and act through it. The result of findById
		// is dereferenced unchecked, so a null there becomes a NullPointerException.
		return findById(idDisciplina).listarMonitores(filter, fields, limit, offset, sort);
	}

	/**
	 * 
	 * Método: insertMonitorDisciplina Descricao: Adiciona um monitor a uma disciplina
	 * 
	 */
	public Monitor insertMonitorDisciplina(int idDisciplina, Monitor monitor) {
		// idDisciplina is a primitive int here and is boxed for findById, so a null id cannot
		// reach this lookup.
		return findById(idDisciplina).addMonitor(monitor);
	}

	/**
	 * 
	 * Método: deleteMonitorDisciplina Descricao: Remove um monitor de uma disciplina
	 * 
	 */
	public boolean deleteMonitorDisciplina(Integer idDisciplina, Integer idMonitor) {
		return findById(idDisciplina).deleteMonitor(idMonitor);
	}

	public boolean delete(Integer id) {
		return AcademicoInfra.getInstance().getDisciplinaRepository().delete(id);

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
		// The department is chosen entirely by the request, which is passed untouched to the
		// repository.
		return AcademicoInfra.getInstance().getDisciplinaRepository().listarDisciplinasObrigatoriasPorDepartamento(request);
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
		return AcademicoInfra.getInstance().getDisciplinaRepository().listarDisciplinasOptativasPorDepartamento(request);
	}

}
