/*
 * Read-only access to RegistroLivro records. Each method forwards to the repository from the
 * AcademicoInfra singleton.
 */
package br.unb.academico.service;

import br.unb.academico.infra.AcademicoInfra;
import br.unb.academico.model.RegistroLivro;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class RegistroLivroService {

	public List<RegistroLivro> find(String filter, String fields, int limit, int offset, String sort) {
		return AcademicoInfra.getInstance().getRegistroLivroRepository().find(filter, fields, limit, offset, sort);
	}

	public RegistroLivro findById(Integer id) {
		return AcademicoInfra.getInstance().getRegistroLivroRepository().findById(id);
	}

	/**
	 * Yields a single RegistroLivro for a matrícula, not a list.
	 */
	public RegistroLivro findByAluMatricula(Integer aluMatricula) {
		return AcademicoInfra.getInstance().getRegistroLivroRepository().findByAluMatricula(aluMatricula);
	}

}
