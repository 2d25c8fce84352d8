/*
 * Maps a row that ties a profile id to a questionnaire type id. It has the same shape as
 * PerfilResposta, but works at type level and has no permission flags. Both ids are plain
 * integers, the id is assigned by the database on insert, and the two name fields are transient
 * display values that JPA never reads or writes.
 */
package br.unb.administrativo.model.questionario;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "BDQuestionario.dbo.TB_PerfilTipoQuestionario")
public class PerfilTipoQuestionario implements Serializable {

	private static final long serialVersionUID = -8669375733924863067L;

	@Id
	@Column(name = "PTQCodigo", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	
	/**
	 * Stored as a bare integer with no relationship mapping declared, so JPA performs no join or
	 * existence check through it.
	 */
	@Column(name = "PTQTQuCodigo", nullable = false, insertable = true, updatable = true)
	private Integer tipoQuestionario;
	
	@Column(name = "PTQCodigoPerfil", nullable = false, insertable = true, updatable = true)
	private Integer perfil;
	
	@Transient
	private String nomePerfil;
	
	@Transient
	private String nomeTipoQuestionario;
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getTipoQuestionario() {
		return tipoQuestionario;
	}

	public void setTipoQuestionario(Integer tipoQuestionario) {
		this.tipoQuestionario = tipoQuestionario;
	}

	public Integer getPerfil() {
		return perfil;
	}

	public void setPerfil(Integer perfil) {
		this.perfil = perfil;
	}
	
	public String getNomePerfil() {
		return nomePerfil;
	}

	public void setNomePerfil(String nomePerfil) {
		this.nomePerfil = nomePerfil;
	}

	public String getNomeTipoQuestionario() {
		return nomeTipoQuestionario;
	}

	public void setNomeTipoQuestionario(String nomeTipoQuestionario) {
		this.nomeTipoQuestionario = nomeTipoQuestionario;
	}

}
