/*
 * Reads Professor records and SIPIC docente data through the Professor repository from the
 * AcademicoInfra singleton. The advisee listing goes through a loaded Professor entity rather than
 * the repository.
 */
package br.unb.academico.service;

import br.unb.academico.infra.AcademicoInfra;
import br.unb.academico.model.Aluno;
import br.unb.academico.model.Professor;
import br.unb.util.GenericoVO;

import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Service;

@Service
public class ProfessorService {
	
	public Professor findById(Integer id) {
		return AcademicoInfra.getInstance().getProfessorRepository().findById(id);
	}

	public List<Professor> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return AcademicoInfra.getInstance().getProfessorRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	}
	
	/**
	 * Loads the Professor with findById, then delegates the listing with the filter and paging
	 * arguments to that entity. If findById returns null, the call fails with
	 * NullPointerException.
	 */
	public List<Aluno> listarOrientandosProfessor(Integer idProfessor, String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return findById(idProfessor).listarOrientandosProfessor(filtro, fields, limit_ini, limit_fim, sort);
	}
	/**
	 * Returns generic value objects straight from the repository query for the given CPF.
	 */
	public List<GenericoVO> getDocenteSIPIC(String cpf){
		return AcademicoInfra.getInstance().getProfessorRepository().getDocenteSIPIC(cpf);
	}
	
	/**
	 * Takes a set of pessoa codes, so duplicate codes are already collapsed before the repository
	 * query.
	 */
	public List<GenericoVO> getLotacaoDocenteSIPIC(Set<Integer> codigoPessoa){
		return AcademicoInfra.getInstance().getProfessorRepository().getLotacaoDocenteSIPIC(codigoPessoa);
	}
	
	
}
