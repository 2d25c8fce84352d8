/*
 * Service for Monitor records backed by the repository from the AcademicoInfra singleton. Reads
 * and delete pass straight through, while insert and update first call the entity's validar.
 */
package br.unb.academico.service;

import br.unb.academico.infra.AcademicoInfra;
import br.unb.academico.model.Monitor;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class MonitorService {
	
	public Monitor findById(Integer id) {
		return AcademicoInfra.getInstance().getMonitorRepository().findById( id);
	}

	public List<Monitor> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return AcademicoInfra.getInstance().getMonitorRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	}
	
	/**
	 * validar runs before the repository call, so if it throws nothing is written. delete has no
	 * such step since it only takes an id.
	 */
	public Monitor update(Monitor monitor) {
		monitor.validar();
		return AcademicoInfra.getInstance().getMonitorRepository().update(monitor);
	}
	
	public Monitor insert(Monitor monitor) {
		monitor.validar();
		return AcademicoInfra.getInstance().getMonitorRepository().insert(monitor);
	}

	public boolean delete(Integer id) {
		return AcademicoInfra.getInstance().getMonitorRepository().delete(id);
	}
}
