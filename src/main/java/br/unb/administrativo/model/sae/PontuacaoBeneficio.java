/*
 * Maps one row holding a benefit code, a denied flag and an optional justification, with its own
 * database-generated key. The parent is referenced only by the integer codigoPontuacao, not by a
 * JPA association. Three @Transient fields carry in-memory data only: they are null after every
 * load and are never saved.
 */
package br.unb.administrativo.model.sae;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "BDSae.dbo.TB_PontuacaoBeneficio")
public class PontuacaoBeneficio implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY: id stays null until the insert runs.
	 */
	@Id
	@Column(name = "PBeCodigo", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	
	/**
	 * Integer option code; no lookup is mapped, so its name and description reach this object only
	 * if they are set through the transient setters.
	 */
	@Column(name = "PBeOpcDadosPessoais", nullable = false, insertable = true, updatable = true)
	private Integer beneficio;
	
	/**
	 * The column is non-null, but the field is a Boolean wrapper, so check for null or use
	 * Boolean.TRUE.equals, since unboxing null throws NullPointerException.
	 */
	@Column(name = "PBeNegado", nullable = false, insertable = true, updatable = true)
	private Boolean negado;
	
	@Column(name = "PBeJustificativaNegacao", nullable = true, insertable = true, updatable = true)
	private String justificativaNegacao;
	
	/**
	 * Nothing in these classes copies a Pontuacao id into this field; the caller sets it, and that
	 * id exists only after the parent's insert.
	 */
	@Column(name = "PBePonPontuacao", nullable = false, insertable = true, updatable = true)
	private Integer codigoPontuacao;
	
	/**
	 * Not persisted, so the value is lost on reload.
	 */
	@Transient
	private String nomeUnicoOpcao;
	
	@Transient
	private String descricaoOpcao;
	
	@Transient
	private Boolean solicitado;
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getBeneficio() {
		return beneficio;
	}

	public void setBeneficio(Integer beneficio) {
		this.beneficio = beneficio;
	}

	public Boolean getNegado() {
		return negado;
	}

	public void setNegado(Boolean negado) {
		this.negado = negado;
	}

	public String getJustificativaNegacao() {
		return justificativaNegacao;
	}

	public void setJustificativaNegacao(String justificativaNegacao) {
		this.justificativaNegacao = justificativaNegacao;
	}

	public Integer getCodigoPontuacao() {
		return codigoPontuacao;
	}

	public void setCodigoPontuacao(Integer codigoPontuacao) {
		this.codigoPontuacao = codigoPontuacao;
	}

	public String getNomeUnicoOpcao() {
		return nomeUnicoOpcao;
	}

	public void setNomeUnicoOpcao(String nomeUnicoOpcao) {
		this.nomeUnicoOpcao = nomeUnicoOpcao;
	}

	public String getDescricaoOpcao() {
		return descricaoOpcao;
	}

	public void setDescricaoOpcao(String descricaoOpcao) {
		this.descricaoOpcao = descricaoOpcao;
	}

	public Boolean getSolicitado() {
		return solicitado;
	}

	public void setSolicitado(Boolean solicitado) {
		this.solicitado = solicitado;
	}
}
