/*
 * Service for PasseLivre records using the repository from the AcademicoInfra singleton. Lookups
 * and delete are direct pass-throughs, and insert and update call the entity's validar before
 * writing.
 */
package br.unb.academico.service;

import br.unb.academico.infra.AcademicoInfra;
import br.unb.academico.model.PasseLivre;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class PasseLivreService {
	
	public PasseLivre findById(Integer id) {
		return AcademicoInfra.getInstance().getPasseLivreRepository().findById( id);
	}

	public List<PasseLivre> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return AcademicoInfra.getInstance().getPasseLivreRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	}
	
	/**
	 * Validation comes first, so if validar throws the repository is never called. The same order
	 * holds in insert.
	 */
	public PasseLivre update(PasseLivre passeLivre) {
		passeLivre.validar();
		return AcademicoInfra.getInstance().getPasseLivreRepository().update(passeLivre);
	}
	
	public PasseLivre insert(PasseLivre passeLivre) {
		passeLivre.validar();
		return AcademicoInfra.getInstance().getPasseLivreRepository().insert(passeLivre);
	}

	public boolean delete(Integer id) {
		return AcademicoInfra.getInstance().getPasseLivreRepository().delete(id);
	}

}
