/*
 * Maps one row of BDSipic.dbo.TB_Avaliador: a generated key, an area code, a person code and an
 * active flag, plus an in-memory department label that JPA does not store.
 */
package br.unb.academico.model.sipic;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "BDSipic.dbo.TB_Avaliador")
public class Avaliador implements Serializable {
	private static final long serialVersionUID = -7707510118894115544L;
	
	/**
	 * The key field is named avaCodigo rather than id, so callers use getAvaCodigo; it stays null
	 * until the database assigns it at insert.
	 */
	@Id    
    @Column(name = "AvaCodigo", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer avaCodigo;
	
	/**
	 * The Java name drops part of the column name AvaAPeCodigoAreaAtuacao; queries written in JPA
	 * terms use avaAreaAtuacao.
	 */
	@Column(name = "AvaAPeCodigoAreaAtuacao", nullable = false, insertable = true, updatable = true)
    private Integer avaAreaAtuacao;
	
	@Column(name = "AvaPesCodigoPessoa", nullable = false, insertable = true, updatable = true)
    private Integer avaPesCodigoPessoa;
	
	/**
	 * Boxed Boolean mapped as non-nullable, so a new instance must have it set before insert; the
	 * getter can return null on an instance not yet filled.
	 */
	@Column(name = "AvaAtivo", nullable = false, insertable = true, updatable = true)
    private Boolean avaAtivo;
	
	/**
	 * Skipped by JPA, so it is null after loading until a caller sets it.
	 */
	@Transient
	private String departamentoString;
	
	public Integer getAvaCodigo() {
		return avaCodigo;
	}

	public void setAvaCodigo(Integer avaCodigo) {
		this.avaCodigo = avaCodigo;
	}

	public Integer getAvaAreaAtuacao() {
		return avaAreaAtuacao;
	}

	public void setAvaAreaAtuacao(Integer avaAreaAtuacao) {
		this.avaAreaAtuacao = avaAreaAtuacao;
	}

	public Integer getAvaPesCodigoPessoa() {
		return avaPesCodigoPessoa;
	}

	public void setAvaPesCodigoPessoa(Integer avaPesCodigoPessoa) {
		this.avaPesCodigoPessoa = avaPesCodigoPessoa;
	}

	public Boolean getAvaAtivo() {
		return avaAtivo;
	}

	public void setAvaAtivo(Boolean avaAtivo) {
		this.avaAtivo = avaAtivo;
	}

	public String getDepartamentoString() {
		return departamentoString;
	}

	public void setDepartamentoString(String departamentoString) {
		this.departamentoString = departamentoString;
	}
	
	
}
