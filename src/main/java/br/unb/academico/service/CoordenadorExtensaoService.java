/*
 * Spring service that forwards coordinator lookup, search, insert and delete unchanged to the
 * repository fetched from the AcademicoInfra singleton on every call, keeping no state of its own.
 */
package br.unb.academico.service;

import br.unb.academico.infra.AcademicoInfra;
import br.unb.academico.model.CoordenadorExtensao;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class CoordenadorExtensaoService {
	
	public CoordenadorExtensao findById(Integer id) {
		return AcademicoInfra.getInstance().getCoordenadorExtensaoRepository().findById(id);
	}
	
	/**
	 * Paging and sorting arguments pass through untouched, and the repository interprets them.
	 */
	public List<CoordenadorExtensao> find(String filter, String fields, int limit, int offset, String sort){
		return AcademicoInfra.getInstance().getCoordenadorExtensaoRepository().find(filter, fields, limit, offset, sort);
	}

	public CoordenadorExtensao insert(CoordenadorExtensao coordenador) {
		return AcademicoInfra.getInstance().getCoordenadorExtensaoRepository().insert(coordenador);
	}

	public boolean delete(Integer id) {
		return AcademicoInfra.getInstance().getCoordenadorExtensaoRepository().delete(id);
	}
}
