/*
 * Spring service that reads DIRF rows for a year through the repository held by the PessoalInfra
 * singleton.
 */
package br.unb.pessoal.service;

import br.unb.pessoal.infra.PessoalInfra;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class DirfService {

	public List<Object[]> findDirf(int ano, String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return PessoalInfra.getInstance().getDirfRepository().findDirf(ano);
	};

}
