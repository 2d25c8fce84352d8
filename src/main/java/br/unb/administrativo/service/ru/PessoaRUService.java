/*
 * Spring service that looks up a PessoaRU by id through the repository held by the shared
 * AdministrativoInfra instance.
 */
package br.unb.administrativo.service.ru;

import br.unb.administrativo.infra.AdministrativoInfra;
import br.unb.administrativo.model.ru.PessoaRU;

import org.springframework.stereotype.Service;

@Service
public class PessoaRUService {

	public PessoaRU getPessoa(Integer id){
		// Returns the repository's result directly, with no check on id or on the returned value.
		return AdministrativoInfra.getInstance().getPessoaRURepository().getPessoa(id);
	}
}
