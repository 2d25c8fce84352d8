/*
 * Maps one row of the profile permission table for a questionnaire: which profile id may include,
 * alter, delete or view answers of which questionnaire id, plus two answering options. Both links
 * are stored as plain integer ids rather than entity references. The two name fields are
 * transient, so JPA neither reads nor writes them, and they stay null unless a caller sets them.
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
@Table(name = "BDQuestionario.dbo.TB_PerfilResposta")
public class PerfilResposta implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The identity strategy leaves id null on a new object until the database assigns it on
	 * insert.
	 */
	@Id
	@Column(name = "PReCodigo", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	
	/**
	 * Holds the questionnaire id, not a Questionario object, and no relationship mapping is
	 * declared, so JPA does no join or existence check through it.
	 */
	@Column(name = "PReQueCodigo", nullable = false, insertable = true, updatable = true)
	private Integer questionario;
	
	@Column(name = "PReCodigoPerfil", nullable = false, insertable = true, updatable = true)
	private Integer perfil;
	
	/**
	 * The six flags are primitive booleans, so a freshly built object starts with every permission
	 * false.
	 */
	@Column(name = "PReIncluir", nullable = true, insertable = true, updatable = true)
	private boolean incluir;
	
	@Column(name = "PReAlterar", nullable = true, insertable = true, updatable = true)
	private boolean alterar;

	@Column(name = "PReExcluir", nullable = true, insertable = true, updatable = true)
	private boolean excluir;
	
	@Column(name = "PReVisualizar", nullable = true, insertable = true, updatable = true)
	private boolean visualizar;
	
	@Column(name = "PReVariasRespostas", nullable = true, insertable = true, updatable = true)
	private boolean variasRespostas;
	
	@Column(name = "PReVisualizarRespMesmoPerfil", nullable = true, insertable = true, updatable = true)
	private boolean visualizarRespostasMesmoPerfil;
		
	/**
	 * Transient, so it is filled only by explicit setter calls and is never loaded from the table.
	 */
	@Transient
	private String nomePerfil;
	
	@Transient
	private String nomeQuestionario;
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	
	public Integer getQuestionario() {
		return questionario;
	}

	public void setQuestionario(Integer questionario) {
		this.questionario = questionario;
	}

	public Integer getPerfil() {
		return perfil;
	}

	public void setPerfil(Integer perfil) {
		this.perfil = perfil;
	}
	
	public boolean isIncluir() {
		return incluir;
	}

	public void setIncluir(boolean incluir) {
		this.incluir = incluir;
	}

	
	public boolean isAlterar() {
		return alterar;
	}

	public void setAlterar(boolean alterar) {
		this.alterar = alterar;
	}

	public boolean isExcluir() {
		return excluir;
	}

	public void setExcluir(boolean excluir) {
		this.excluir = excluir;
	}

	public boolean isVisualizar() {
		return visualizar;
	}

	public void setVisualizar(boolean visualizar) {
		this.visualizar = visualizar;
	}

	public boolean isVariasRespostas() {
		return variasRespostas;
	}

	public void setVariasRespostas(boolean variasRespostas) {
		this.variasRespostas = variasRespostas;
	}

	public boolean isVisualizarRespostasMesmoPerfil() {
		return visualizarRespostasMesmoPerfil;
	}

	public void setVisualizarRespostasMesmoPerfil(boolean visualizarRespostasMesmoPerfil) {
		this.visualizarRespostasMesmoPerfil = visualizarRespostasMesmoPerfil;
	}

	public String getNomePerfil() {
		return nomePerfil;
	}

	public void setNomePerfil(String nomePerfil) {
		this.nomePerfil = nomePerfil;
	}
	
	public String getNomeQuestionario() {
		return nomeQuestionario;
	}

	public void setNomeQuestionario(String nomeQuestionario) {
		this.nomeQuestionario = nomeQuestionario;
	}

}
