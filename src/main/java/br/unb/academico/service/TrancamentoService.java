/*
 * Reads Trancamento records through the repository from the AcademicoInfra singleton and answers
 * whether a student has any for a period.
 */
package br.unb.academico.service;

import br.unb.academico.infra.AcademicoInfra;
import br.unb.academico.model.Trancamento;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class TrancamentoService {
	
	public Trancamento findById(Integer id) {
		return AcademicoInfra.getInstance().getTrancamentoRepository().findById( id);
	}

	public List<Trancamento> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return AcademicoInfra.getInstance().getTrancamentoRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	}
	
	/**
	 * True when the repository returns a non-null, non-empty list for that matrícula and period. A
	 * null or empty list gives false, and a single record is enough for true.
	 */
	public boolean isAlunoComTGM(Integer matricula, Integer periodo) {
		List<Trancamento> lista = AcademicoInfra.getInstance().getTrancamentoRepository().getTrancamentoPorMatriculaPeriodo(matricula, periodo);
		if ((lista !=null) && (lista.size() > 0)) {
			return true;
		}
		return false;
	}

}
