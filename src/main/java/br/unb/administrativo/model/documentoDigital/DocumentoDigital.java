/*
 * JPA entity for one row of the digital document table, holding the stored file, its validation
 * hash, request time, version, type, requester and revoked flag. Callers fill it through the
 * setters and then call insertDocumentoDigital or updateDocumentoDigital, which both run validar
 * first and then hand the object to the document repository from the AdministrativoInfra
 * singleton. findByIdDocumentoDigital reads only the id.
 */
package br.unb.administrativo.model.documentoDigital;

import br.erlangms.EmsUtil;
import br.erlangms.EmsValidationException;
import br.unb.administrativo.infra.AdministrativoInfra;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Classe que representa um documento ou solicitacao de documento digital. Nota: - id= numero do documento
 * digital
 **/
@Entity
@Table(name = "BDDocumentoDigital.dbo.TB_DocumentoDigital")
public class DocumentoDigital implements Serializable {

	private static final long serialVersionUID = 5982833902088886937L;

	/**
	 * Filled by the database identity column, so it is null before insert; updatable = false keeps
	 * it out of UPDATE statements.
	 */
	@Id
	@Column(name = "DDiCodigo", nullable = false, insertable = true, updatable = false)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	@Column(name = "DDiHashValidacao", nullable = false, insertable = true, updatable = true)
	private String hashValidacao;

	@Column(name = "DDiArquivo", nullable = false, insertable = true, updatable = true)
	private byte[] arquivo;

	/**
	 * Like versao and solicitante below, this column is updatable = false, so JPA writes it on
	 * insert only and later changes are not saved by update.
	 */
	@Column(name = "DDiDataHoraSolicitacao", nullable = false, insertable = true, updatable = false)
	private Date dataHoraSolicitacao;

	@Column(name = "DDiVersao", nullable = false, insertable = true, updatable = false)
	private Integer versao;

	/**
	 * EAGER loads the TipoDocumento together with each document, through the foreign key column
	 * DDiTDoCodigo.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "DDiTDoCodigo")
	private TipoDocumento tipoDocumento;

	/**
	 * Stored in column DDiBeneficiario, and the only field that validar checks.
	 */
	@Column(name = "DDiBeneficiario", nullable = false, insertable = true, updatable = false)
	private String solicitante;

	@Column(name = "DDiRevogado", nullable = false, insertable = true, updatable = true)
	private Boolean revogado;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getHashValidacao() {
		return hashValidacao;
	}

	public void setHashValidacao(String hashValidacao) {
		this.hashValidacao = hashValidacao;
	}

	public byte[] getArquivo() {
		return arquivo;
	}

	public void setArquivo(byte[] arquivo) {
		this.arquivo = arquivo;
	}

	public Date getDataHoraSolicitacao() {
		return dataHoraSolicitacao;
	}

	public void setDataHoraSolicitacao(Date dataHoraSolicitacao) {
		this.dataHoraSolicitacao = dataHoraSolicitacao;
	}

	public Integer getVersao() {
		return versao;
	}

	public void setVersao(Integer versao) {
		this.versao = versao;
	}

	public TipoDocumento getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(TipoDocumento tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public String getSolicitante() {
		return solicitante;
	}

	public void setSolicitante(String solicitante) {
		this.solicitante = solicitante;
	}

	public Boolean getRevogado() {
		return revogado;
	}

	public void setRevogado(Boolean revogado) {
		this.revogado = revogado;
	}

	/**
	 * Gathers messages into a single EmsValidationException and throws it only when at least one
	 * was added, so a valid object returns normally.
	 */
	public void validar() {
		EmsValidationException erro = new EmsValidationException();
		if (!EmsUtil.isFieldStrValid(getSolicitante())) {
			erro.addError("Informe o solicitante.");
		}
		if (erro.getErrors().size() > 0)
			throw erro;
	}

	/**
	 * Validation runs first, so an object rejected by validar never reaches the repository; the
	 * result is the repository's returned object, not necessarily this instance.
	 */
	public DocumentoDigital insertDocumentoDigital() {
		validar();
		return AdministrativoInfra.getInstance().getDocumentoDigitalRepository().insert(this);
	}

	/**
	 * Uses only getId(); the other fields of this instance play no part in the lookup.
	 */
	public DocumentoDigital findByIdDocumentoDigital() {
		return AdministrativoInfra.getInstance().getDocumentoDigitalRepository().findById(getId());
	}

	/**
	 * Same validation as insert; columns marked updatable = false are not written even if their
	 * setters were called.
	 */
	public DocumentoDigital updateDocumentoDigital() {
		validar();
		return AdministrativoInfra.getInstance().getDocumentoDigitalRepository().update(this);
	}

}
