/*
 * Spring component holding four injected access-related services behind getters. It registers
 * itself statically in its constructor, as the wider application holder does, so getInstance
 * yields null before construction and unfilled fields until injection ends.
 */
package br.unb.administrativo.service.acesso;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Singleton reponsável em obter todos os services de acesso
 *
  */
@Component
public class AcessoApplication {

	private static AcessoApplication instance;
	
	@Autowired
	private AcessoPerfilService perfilAcessoService;
	
	@Autowired
	private PerfilService perfilService;
	
	@Autowired
	private UsuarioService usuarioService;
	
	@Autowired
	private SistemasService sistemasService;

	public static AcessoApplication getInstance() {
		return instance;
	}

	public AcessoApplication() {
		instance = this;
	}

	public AcessoPerfilService getPerfilAcessoService() {
		return perfilAcessoService;
	}

	/**
	 * Replaces the injected service on this instance, which also changes what callers of
	 * getInstance see, since they share the object.
	 */
	public void setPerfilAcessoService(AcessoPerfilService perfilAcessoService) {
		this.perfilAcessoService = perfilAcessoService;
	}

	public PerfilService getPerfilService() {
		return perfilService;
	}

	public void setPerfilService(PerfilService perfilService) {
		this.perfilService = perfilService;
	}

	public UsuarioService getUsuarioService() {
		return usuarioService;
	}
	
	public SistemasService getSistemasService() {
		return sistemasService;
	}
	
}
