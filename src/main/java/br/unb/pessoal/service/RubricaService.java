/*
 * Spring service that passes Rubrica search arguments unchanged to the repository obtained from
 * the PessoalInfra singleton.
 */
package br.unb.pessoal.service;

import br.unb.pessoal.infra.PessoalInfra;
import br.unb.pessoal.model.Rubrica;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class RubricaService {

	/**
	 * The repository interprets the filter, field list, paging bounds and sort.
	 */
	public List<Rubrica> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return PessoalInfra.getInstance().getRubricaRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	};
	
}
