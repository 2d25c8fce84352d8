/*
 * Maps a row of the BDSipic.dbo.TB_PontuacaoDocente table through JPA. Each row has a generated
 * key, an integer person code and two float scores, plus a transient name field that is not
 * stored.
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
@Table(name="BDSipic.dbo.TB_PontuacaoDocente")
public class PontuacaoDocente implements Serializable {
	
	private static final long serialVersionUID = -7707510118894115544L;
	
	/**
	 * The key is assigned by the database through IDENTITY, so it remains null until the insert is
	 * flushed.
	 */
	@Id
	@Column(name="PDoCodigo", nullable=false, insertable=true, updatable=true)
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	private Integer pDoCodigo;
	
	@Column(name="PDoPesCodigoPessoa", nullable=false, insertable=true, updatable=true)
	private Integer pDoPesCodigoPessoa;
	
	/**
	 * These scores are primitive floats, so they cannot be null. A new object that never has its
	 * setter called persists 0.0 for them.
	 */
	@Column(name="PDoProducao", nullable=false, insertable=true, updatable=true)
	private float pDoProducao;
	
	@Column(name="PDoOrientacao", nullable=false, insertable=true, updatable=true)
	private float pDoOrientacao;
	
	/**
	 * JPA ignores this name, so it has to be set by whoever builds the object for display.
	 */
	@Transient
	private String pesNome;

	
	public Integer getpDoCodigo() {
		return pDoCodigo;
	}
	public void setpDoCodigo(Integer pDoCodigo) {
		this.pDoCodigo = pDoCodigo;
	}
	public Integer getpDoPesCodigoPessoa() {
		return pDoPesCodigoPessoa;
	}
	public void setpDoPesCodigoPessoa(Integer pDoPesCodigoPessoa) {
		this.pDoPesCodigoPessoa = pDoPesCodigoPessoa;
	}
	public float getpDoProducao() {
		return pDoProducao;
	}
	public void setpDoProducao(float pDoProducao) {
		this.pDoProducao = pDoProducao;
	}
	public float getpDoOrientacao() {
		return pDoOrientacao;
	}
	public void setpDoOrientacao(float pDoOrientacao) {
		this.pDoOrientacao = pDoOrientacao;
	}
	public String getPesNome() {
		return pesNome;
	}
	public void setPesNome(String pesNome) {
		this.pesNome = pesNome;
	}
}
