/*
 * Spring service that only looks up offered disciplines: each method fetches the repository from
 * the AcademicoInfra singleton per call and returns its result unchanged, with no state or
 * validation here.
 */
package br.unb.academico.service;

import br.unb.academico.infra.AcademicoInfra;
import br.unb.academico.vo.DisciplinaOfertadaVO;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class DisciplinaOfertadaService{
	
	public DisciplinaOfertadaVO findById(Integer id) {
		return AcademicoInfra.getInstance().getDisciplinaOfertadaRepository().findById(id);
	}

	
	public List<DisciplinaOfertadaVO> listarDisciplinasObrigatorias(){
		return AcademicoInfra.getInstance().getDisciplinaOfertadaRepository().listarDisciplinasObrigatorias();
	}
	
	public List<DisciplinaOfertadaVO> listarDisciplinasOptativas(){
		return AcademicoInfra.getInstance().getDisciplinaOfertadaRepository().listarDisciplinasOptativas();
	}
	
}
