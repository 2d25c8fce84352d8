package br.unb.academico.service;

import br.unb.academico.infra.AcademicoInfra;
import br.unb.academico.model.Diploma;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class DiplomaService {

	/**
	 * 
	 * Método: find Descricao:
	 * Realiza uma pesquisa no banco de dados
	 *  Parametros:
	 * @param filter
	 * @param fields
	 * @param limit
	 * @param offset
	 * @param sort
	 * Retorno: List<Diploma>
	 * 
	 */
	public List<Diploma> find(final String filter, final String fields, final int limit, final int offset, final String sort) {
		return AcademicoInfra.getInstance().getDiplomaRepository().find(filter, fields, limit, offset, sort);
	}
	
	/**
	 * 
	 * Método: findByAluMatricula()
	 * Descricao: Retorna Diploma apenas pela matricula do aluno
	 * @param aluMatricula
	 * @return
	 * 
	 */
	public List<Diploma> findByAluMatricula(Integer aluMatricula) {
		return AcademicoInfra.getInstance().getDiplomaRepository().findByAluMatricula(aluMatricula);
	}

}
