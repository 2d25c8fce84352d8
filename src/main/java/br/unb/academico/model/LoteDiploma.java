/*
 * JPA entity for one row of TB_LoteDiploma, holding a request id, a required nomeLote and
 * dataEnvio, and an optional status, dataAssinatura, pesEnviadoPor and signers text. Persistence
 * uses field access, so the accessors are plain pass-throughs with no validation.
 */
package br.unb.academico.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BDSiac.dbo.TB_LoteDiploma")
public class LoteDiploma {
	
	/**
	 * IDENTITY means the database generates codigoLote on insert; it is null on a new instance
	 * until it is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "LDiCodigo", nullable = false, insertable = true, updatable = true)
	private Integer codigoLote;

	@Column(name = "LDiRequestId", nullable = false, insertable = true, updatable = true)
	private Integer requestId;
	
	@Column(name = "LDiNomeLote", nullable = false, insertable = true, updatable = true)
	private String nomeLote;
    
	@Column(name = "LDiStatus", nullable = true, insertable = true, updatable = true)
	private Integer status;

	/**
	 * dataEnvio is non-nullable while dataAssinatura is nullable, so a row can be saved with
	 * dataEnvio set before any dataAssinatura value exists.
	 */
	@Column(name = "LDiDataEnvio", nullable = false, insertable = true, updatable = true)
	private java.util.Date dataEnvio;
	
	@Column(name = "LDiDataAssinatura", nullable = true, insertable = true, updatable = true)
	private java.util.Date dataAssinatura;

	/**
	 * pesEnviadoPor is a plain Integer rather than a mapped association, so loading a lote fetches
	 * no other entity.
	 */
	@Column(name = "LDiPesCodigoPessoa", nullable = true, insertable = true, updatable = true)
	private Integer pesEnviadoPor;

	@Column(name = "LDiSigners", nullable = true, insertable = true, updatable = true)
	private String signers;

	
	public Integer getCodigoLote() {
		return codigoLote;
	}

	public void setCodigoLote(Integer codigoLote) {
		this.codigoLote = codigoLote;
	}

	public Integer getRequestId() {
		return requestId;
	}

	public void setRequestId(Integer requestId) {
		this.requestId = requestId;
	}

	public String getNomeLote() {
		return nomeLote;
	}

	public void setNomeLote(String nomeLote) {
		this.nomeLote = nomeLote;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Hands out the internal Date object itself, so mutating the returned value alters this
	 * entity's state in memory.
	 */
	public java.util.Date getDataEnvio() {
		return dataEnvio;
	}

	public void setDataEnvio(java.util.Date dataEnvio) {
		this.dataEnvio = dataEnvio;
	}

	public java.util.Date getDataAssinatura() {
		return dataAssinatura;
	}

	public void setDataAssinatura(java.util.Date dataAssinatura) {
		this.dataAssinatura = dataAssinatura;
	}

	public Integer getPesEnviadoPor() {
		return pesEnviadoPor;
	}

	public void setPesEnviadoPor(Integer pesEnviadoPor) {
		this.pesEnviadoPor = pesEnviadoPor;
	}

	
}
