/*
 * JPA entity for a document type, referenced by DocumentoDigital through its id. Every mapped
 * column is insertable = false and updatable = false, so JPA reads these rows but never writes
 * them, and setter changes stay in memory only. Its two lookup methods hand off to the type
 * repository from the AdministrativoInfra singleton.
 */
package br.unb.administrativo.model.documentoDigital;

import br.erlangms.IEmsRequest;
import br.unb.administrativo.infra.AdministrativoInfra;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BDDocumentoDigital.dbo.TB_TipoDocumento")
public class TipoDocumento implements Serializable {

	private static final long serialVersionUID = -8488559894570021037L;

	/**
	 * Has no generated value, so the id always comes from existing rows.
	 */
	@Id
	@Column(name = "TDoCodigo", nullable = false, insertable = false, updatable = false)
	private Integer id;

	@Column(name = "TDoNomeDocumento", nullable = false, insertable = false, updatable = false)
	private String nomeDocumento;

	/**
	 * The only column here allowed to be null.
	 */
	@Column(name = "TDoRegra", nullable = true, insertable = false, updatable = false)
	private String regra;

	@Column(name = "TDoValidadeDias", nullable = false, insertable = false, updatable = false)
	private Integer validadeDias;

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNomeDocumento() {
		return nomeDocumento;
	}

	public void setNomeDocumento(String nomeDocumento) {
		this.nomeDocumento = nomeDocumento;
	}

	public String getRegra() {
		return regra;
	}

	public void setRegra(String regra) {
		this.regra = regra;
	}

	public Integer getValidadeDias() {
		return validadeDias;
	}

	public void setValidadeDias(Integer validadeDias) {
		this.validadeDias = validadeDias;
	}

	/**
	 * Only getId() is used, so an instance with just the id set is enough for the lookup.
	 */
	public TipoDocumento findByIdTipoDocumentoDigital() {
		return AdministrativoInfra.getInstance().getTipoDocumentoRepository().findById(getId());
	}

	/**
	 * No field of this instance is read; the filtering depends entirely on the request passed to
	 * the repository.
	 */
	public List<TipoDocumento> findTipoDocumentoDigital(IEmsRequest request) {
		return AdministrativoInfra.getInstance().getTipoDocumentoRepository().find(request);
	}

}
