/*
 * JPA entity for the access table that links a user to a profile, one row per pair, with an
 * identity key generated by the database. CategoriaPerguntaRepository joins the same table through
 * APePerId and APeUsuId to limit categories by user.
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
@Table(name = "BDAcesso.dbo.TB_Acessos_Perfil")
public class AcessoPerfil implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "APeId", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	@Column(name = "APePerId", nullable = false, insertable = true, updatable = true)
	private Integer idPerfil;

	@Column(name = "APeUsuId", nullable = false, insertable = true, updatable = true)
	private Integer idUsuario;

	public Integer getIdPerfil() {
		return idPerfil;
	}

}
