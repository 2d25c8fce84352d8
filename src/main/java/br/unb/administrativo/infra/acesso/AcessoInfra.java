/*
 * Applies the same static-accessor pattern to the access-control repositories: Spring builds the
 * bean, the constructor stores it in a static field, and field injection supplies the four
 * repositories the getters hand out.
 */
package br.unb.administrativo.infra.acesso;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AcessoInfra {

	private static AcessoInfra instance;

	public static AcessoInfra getInstance() {
		return instance;
	}

	/**
	 * Runs before injection, so getInstance can return an object whose repository fields are still
	 * null.
	 */
	public AcessoInfra() {
		instance = this;
	}

	@Autowired
	private AcessoPerfilRepository acessoPerfilRepository;

	@Autowired
	private PerfilRepository perfilRepository;

	@Autowired
	private UsuarioRepository usuarioRepository;

	@Autowired
	private SistemasRepository sistemasRepository;
	
	public AcessoPerfilRepository getAcessoPerfilRepository() {
		return acessoPerfilRepository;
	}

	public PerfilRepository getPerfilRepository() {
		return perfilRepository;
	}

	public UsuarioRepository getUsuarioRepository() {
		return usuarioRepository;
	}

	public SistemasRepository getSistemasRepository() {
		return sistemasRepository;
	}
	
}
