/*
 * Spring service whose methods hand each Local operation to the repository held by the
 * AdministrativoInfra singleton. It adds no logic apart from validating entities before writes.
 */
package br.unb.administrativo.service.cpd;

import br.unb.administrativo.infra.AdministrativoInfra;
import br.unb.administrativo.model.cpd.Local;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class LocalService {
	
	public Local findById(Integer id) {
		return AdministrativoInfra.getInstance().getLocalRepository().findById(id);
	}
	
	public List<Local> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return AdministrativoInfra.getInstance().getLocalRepository().find(filtro, fields, limit_ini, limit_fim, sort);		
	}
	
	public Local update(Local local){
		// If validar throws, the repository update is skipped and the exception propagates to the
		// caller.
		local.validar();
		return AdministrativoInfra.getInstance().getLocalRepository().update(local);
	}
	
	public Local insert(Local local){
		local.validar();		
		return AdministrativoInfra.getInstance().getLocalRepository().insert(local);	
	}
	
	public boolean delete(Integer id) {
		return AdministrativoInfra.getInstance().getLocalRepository().delete(id);
	}
	
	/**
	 * The duplicate check is decided entirely by the repository.
	 */
	public Boolean buscaLocalRepetido(Local local) {
		return AdministrativoInfra.getInstance().getLocalRepository().buscaLocalRepetido(local);		
	}

}
