/*
 * Full create, read, update and delete for Signatario records. Each call goes unchanged to the
 * repository from the AcademicoInfra singleton, and no validation runs before insert or update.
 */
package br.unb.academico.service;

import br.unb.academico.infra.AcademicoInfra;
import br.unb.academico.model.Signatario;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class SignatarioService {

	public List<Signatario> find(String filter, String fields, int limit, int offset, String sort) {
		return AcademicoInfra.getInstance().getSignatarioRepository().find(filter, fields, limit, offset, sort);
	}
	
	public Signatario findById(int id) {
		return AcademicoInfra.getInstance().getSignatarioRepository().findById(id);
	}

	public Signatario update(Signatario obj) {
		return AcademicoInfra.getInstance().getSignatarioRepository().update(obj);
	}

	public Signatario insert(Signatario obj) {
		return AcademicoInfra.getInstance().getSignatarioRepository().insert(obj);
	}

	/**
	 * The key is passed as given, and the boolean result is whatever the repository reports for
	 * the delete.
	 */
	public boolean delete(Integer codigo) {
		return AcademicoInfra.getInstance().getSignatarioRepository().delete(codigo);
		
	}

}
