/*
 * JPA entity for a questionnaire type, persisting its name and extinct flag under a
 * database-generated id.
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
@Table(name = "BDQuestionario.dbo.TB_TipoQuestinario")
public class TipoQuestionario implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "TQuCodigo", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	/**
	 * The column mapping makes the name required and limits it to 100 characters.
	 */
	@Column(name = "TQuDenominacao", nullable = false, insertable = true, updatable = true, length = 100)
	private String denominacao;

	/**
	 * A Boolean wrapper, so a type can be stored with no extinct value at all instead of false.
	 */
	@Column(name = "TQuExtinto", nullable = true, insertable = true, updatable = true)
	private Boolean extinto;

	// perfil que criou o tipo de questionário, vinculado a ele na inclusão
	@Transient
	private Integer perfilCriador;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDenominacao() {
		return denominacao;
	}

	public void setDenominacao(String denominacao) {
		this.denominacao = denominacao;
	}

	public void setExtinto(Boolean extinto) {
		this.extinto = extinto;
	}

	/**
	 * Returns the transient creator profile. JPA never fills it, so on an entity read from the
	 * database it is null.
	 */
	public Integer getPerfilCriador() {
		return perfilCriador;
	}

}
