/*
 * Reads ResultadoAvaliacaoDocente records through the repository from the AcademicoInfra singleton
 * and exposes a record's stored report bytes.
 */
package br.unb.academico.service;

import br.unb.academico.infra.AcademicoInfra;
import br.unb.academico.model.ResultadoAvaliacaoDocente;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class ResultadoAvaliacaoDocenteService {
	
	public ResultadoAvaliacaoDocente findById(Integer id) {
		return AcademicoInfra.getInstance().getResultadoAvaliacaoDocenteRepository().findById( id);
	}

	public List<ResultadoAvaliacaoDocente> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return AcademicoInfra.getInstance().getResultadoAvaliacaoDocenteRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	}
	
	/**
	 * Nothing is generated here: the method looks up the record and returns its getRelatorio bytes
	 * as is. The int id is boxed for findById, and a null record leads to NullPointerException.
	 */
	public byte[] geraResultadoAvaliacaoDocentePdf(int id) {
		ResultadoAvaliacaoDocente resultadoAvaliacao = findById(id);
		return resultadoAvaliacao.getRelatorio();
	}

}
