/*
 * JPA entity for an access profile, keyed by a database-generated identity, with a required name
 * of up to 100 characters and the id of the system it belongs to; only the name has a getter here.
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
@Table(name = "BDAcesso.dbo.TB_Perfil")
public class Perfil implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "PerId", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	@Column(name = "PerNome", nullable = false, insertable = true, updatable = true, length = 100)
	private String nome;

	@Column(name = "PerSisId", nullable = false, insertable = true, updatable = true)
	private Integer idSistema;

	public String getNome() {
		return nome;
	}

}
