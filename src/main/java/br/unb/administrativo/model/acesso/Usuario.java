/*
 * JPA entity for a user account with a database-generated id, a required login of up to 100
 * characters and an optional link to a person record.
 */
package br.unb.administrativo.model.acesso;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BDAcesso.dbo.TB_Usuario")
public class Usuario implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "UsuId", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	@Column(name = "UsuLogin", nullable = false, insertable = true, updatable = true, length = 100)
	private String login;

	/**
	 * The column is nullable, so getPesIdPessoa returns null for users who are not tied to a
	 * person.
	 */
	@Column(name = "UsuPesIdPessoa", nullable = true, insertable = true, updatable = true)
	private Integer pesIdPessoa;

	public Integer getPesIdPessoa() {
		return pesIdPessoa;
	}

}
