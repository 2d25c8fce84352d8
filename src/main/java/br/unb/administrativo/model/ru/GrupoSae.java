/*
 * JPA entity over a view that links a registration number to a group code. Only the group code has
 * accessors, and it is a plain Integer, not a link to the Grupo entity.
 */
package br.unb.administrativo.model.ru;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="BDSisRU.dbo.VW_GrupoSae")
public class GrupoSae implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name="GSaCodigo")
	private Integer codigo;

	@Column(name="GSaMatricula")
	private Integer matricula;

	@Column(name="GSaGrupo")
	private Integer grupo;

	public Integer getGrupo() {
		return grupo;
	}

	public void setGrupo(Integer grupo) {
		this.grupo = grupo;
	}

}
