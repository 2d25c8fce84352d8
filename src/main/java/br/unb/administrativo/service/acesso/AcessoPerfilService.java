/*
 * Serves profile-access lookups by delegating every call to the repository held by the AcessoInfra
 * singleton, adding no logic of its own except reducing a user's profiles to their profile ids.
 */
package br.unb.administrativo.service.acesso;

import br.unb.administrativo.infra.acesso.AcessoInfra;
import br.unb.administrativo.model.acesso.AcessoPerfil;

import java.util.LinkedList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class AcessoPerfilService {
	public AcessoPerfil findById(Integer id) {
		return AcessoInfra.getInstance().getAcessoPerfilRepository().findById(id);
	}

	/**
	 * Forwards the filter, field list, paging bounds and sort untouched to the repository's
	 * generic find.
	 */
	public List<AcessoPerfil> listaPerfilAcessoUsuario(final String filtro, final String fields, final int limit_ini, final int limit_fim, final String sort) {
		return AcessoInfra.getInstance().getAcessoPerfilRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	}

	public List<AcessoPerfil> listaPerfisPorLoginUsuario(final Integer idUsuario, int idSistema) {
		return AcessoInfra.getInstance().getAcessoPerfilRepository().listaPerfilPorLoginUsuario(idUsuario, idSistema);
	}
	
	public List<AcessoPerfil> listaPerfisPorLoginUsuario(final Integer idUsuario) {
		return AcessoInfra.getInstance().getAcessoPerfilRepository().listaPerfilPorLoginUsuario(idUsuario);
	}
	
	/**
	 * Returns null when the repository returns null, and otherwise a new list of ids in the
	 * repository's order, empty for a user with no profiles and keeping any repeated id.
	 */
	public List<Integer> listaIdPerfisPorLoginUsuario(final Integer idUsuario){
		List<AcessoPerfil> perfis = this.listaPerfisPorLoginUsuario(idUsuario);
		if(perfis != null) {
			List<Integer> listaInteger = new LinkedList<Integer>();
			Integer idPerfil = 0;
			for(AcessoPerfil acessoPerfil: perfis) {
				idPerfil = acessoPerfil.getIdPerfil();
				listaInteger.add(idPerfil);
			}
	
			return listaInteger;
		}
		return null;
	}

}
