package br.unb.administrativo.model.acesso;

import java.io.Serializable;

/**
 * Usuário como o serviço de usuários do barramento (/auth/user/:id) o devolve
 */
public class UsuarioEmsVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String email;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
