/*
 * Looks up systems by filter, id or name by forwarding each call unchanged to the systems
 * repository from the AcessoInfra singleton; any paging, sorting and not-found behaviour comes
 * from that repository.
 */
package br.unb.administrativo.service.acesso;

import br.unb.administrativo.infra.acesso.AcessoInfra;
import br.unb.administrativo.model.acesso.Sistemas;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class SistemasService {

	public List<Sistemas> listaSistemas(final String filtro, final String fields, final int limit_ini, final int limit_fim, final String sort) {
		return AcessoInfra.getInstance().getSistemasRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	}

	public Sistemas findById(Integer id) {
		return AcessoInfra.getInstance().getSistemasRepository().findById(id);
	}

	public Sistemas findByNome(String nome) {
		return AcessoInfra.getInstance().getSistemasRepository().findByNome(nome);
	}

}
