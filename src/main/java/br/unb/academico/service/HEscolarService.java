/*
 * Read-only access to HEscolar records. Each method forwards its arguments unchanged to the
 * HEscolar repository from the AcademicoInfra singleton, and no insert, update or delete is
 * offered here.
 */
package br.unb.academico.service;

import br.unb.academico.infra.AcademicoInfra;
import br.unb.academico.model.HEscolar;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class HEscolarService {
	
	public HEscolar findById(Integer id) {
		return AcademicoInfra.getInstance().getHEscolarRepository().findById( id);
	}

	public List<HEscolar> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return AcademicoInfra.getInstance().getHEscolarRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	}
	
	public List<HEscolar> findByMatricula(Integer matricula) {
		return AcademicoInfra.getInstance().getHEscolarRepository().findByMatricula(matricula);
	}
}
