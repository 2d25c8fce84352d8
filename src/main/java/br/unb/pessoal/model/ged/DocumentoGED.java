/*
 * JPA entity for a file kept in the GED table TB_DocumentoGED, holding a name, a type, LOB string
 * content and an inclusion timestamp. Only the id and the inclusion date are reachable from
 * outside. DocumentoGEDRepository.uploadDocumento sets the date, then reads back the generated id
 * after the insert.
 */
package br.unb.pessoal.model.ged;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A classe <code>DocumentoGED</code> representa um documento guardado na gestão eletrônica de documentos (GED).
 */
@Entity
@Table(name = "BDGed.dbo.TB_DocumentoGED")
public class DocumentoGED implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled from the identity column when the row is inserted, so it is null before that.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "DocCodigo", nullable = false, insertable = false, updatable = false)
	private Integer id;

	@Column(name = "DocNome")
	private String nome;

	@Column(name = "DocTipo")
	private String tipo;

	@Lob
	@Column(name = "DocConteudo")
	private String conteudo;

	/**
	 * TIMESTAMP keeps both date and time, unlike the DATE columns of the declaration view.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DocDataInclusao")
	private Date dataInclusao;

	public Integer getId() {
		return id;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}
}
