/*
 * Spring service that passes lookups, paged searches, inserts, updates, deletes and a duplicate
 * check for InformacoesContato straight to the repository. It fetches that repository from the
 * AdministrativoInfra singleton inside every method and keeps no state of its own.
 */
package br.unb.administrativo.service.cpd;

import br.unb.administrativo.infra.AdministrativoInfra;
import br.unb.administrativo.model.cpd.InformacoesContato;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class InformacoesContatoService {
	
	public InformacoesContato findById(Integer id) {
		return AdministrativoInfra.getInstance().getInformacoesContatoRepository().findById(id);
	}
	
	/**
	 * The filter, field list, limits and sort are handed over unchanged, and their meaning is left
	 * to the repository.
	 */
	public List<InformacoesContato> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return AdministrativoInfra.getInstance().getInformacoesContatoRepository().find(filtro, fields, limit_ini, limit_fim, sort);	
	}
	
	public InformacoesContato update(InformacoesContato informacoesContato){
		// validar runs first, so if it throws, the repository update is never reached.
		informacoesContato.validar();
		return AdministrativoInfra.getInstance().getInformacoesContatoRepository().update(informacoesContato);
	}
	
	public InformacoesContato insert(InformacoesContato informacoesContato){
		informacoesContato.validar();
		return AdministrativoInfra.getInstance().getInformacoesContatoRepository().insert(informacoesContato);
	}
	
	public boolean delete(Integer id) {
		return AdministrativoInfra.getInstance().getInformacoesContatoRepository().delete(id);
	}
	
	/**
	 * Returns a Boolean object exactly as the repository gives it, with no checks added here.
	 */
	public Boolean buscaContatoRepetido(InformacoesContato informacoesContato) {
		return AdministrativoInfra.getInstance().getInformacoesContatoRepository().buscaContatoRepetido(informacoesContato);		
	}

}
