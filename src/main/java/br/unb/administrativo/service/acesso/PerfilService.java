/*
 * Looks up profiles by filter, id or name, each method a thin pass-through to the profile
 * repository obtained from the AcessoInfra singleton, so results and null handling are the
 * repository's.
 */
package br.unb.administrativo.service.acesso;

import br.unb.administrativo.infra.acesso.AcessoInfra;
import br.unb.administrativo.model.acesso.Perfil;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class PerfilService {

	public List<Perfil> listaPerfilAcessoUsuario(final String filtro, final String fields, final int limit_ini, final int limit_fim, final String sort) {
		return AcessoInfra.getInstance().getPerfilRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	}

	public Perfil findById(Integer id) {
		return AcessoInfra.getInstance().getPerfilRepository().findById(id);
	}

	public Perfil findByNome(String nome) {
		return AcessoInfra.getInstance().getPerfilRepository().findByNome(nome);
	}

}
