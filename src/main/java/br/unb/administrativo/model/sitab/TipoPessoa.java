/*
 * JPA entity for a person type that loads its linked document types through a join table in
 * another database. In that join table, TDPTPeCodigo points at this entity's code and TDPTDoCodigo
 * at each TipoDocumento.
 */
package br.unb.administrativo.model.sitab;

import br.unb.administrativo.model.documentoDigital.TipoDocumento;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

@Entity
@Table(name = "BDTabelaApoio.dbo.TB_TipoPessoa")
public class TipoPessoa implements Serializable {

	private static final long serialVersionUID = -6180275143306711519L;

	@Id
	@Column(name = "TPeCodigo")
	private Integer codigo;

	/**
	 * EAGER fetch loads the whole document type list with each person type, so the getter still
	 * works after the persistence context closes.
	 */
	@ManyToMany(fetch = FetchType.EAGER)
	@JoinTable(name = "BDDocumentoDigital.dbo.TB_TipoDocumentoTipoPessoa",
			joinColumns = @JoinColumn(name = "TDPTPeCodigo"),
			inverseJoinColumns = @JoinColumn(name = "TDPTDoCodigo"))
	private List<TipoDocumento> tipoDocumentos;

	public List<TipoDocumento> getTipoDocumentos() {
		return tipoDocumentos;
	}

}
