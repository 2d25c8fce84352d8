/*
 * JPA entity for a document a person delivers, stored in TB_Documento with its content in a LOB
 * string column. validar() gathers every missing-field message before throwing, so callers see all
 * the problems at once.
 */
package br.unb.pessoal.model;

import br.erlangms.EmsUtil;
import br.erlangms.EmsValidationException;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * A classe <code>Documento</code> representa um documento (PDF, em base64) entregue pela pessoa.
 */
@Entity
@Table(name = "BDPessoa.dbo.TB_Documento")
public class Documento implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns the identity. insertable and updatable set to false keep JPA from
	 * writing the column.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "DocCodigo", nullable = false, insertable = false, updatable = false)
	private Integer id;

	@Column(name = "DocPesCodigoPessoa")
	private Integer codigoPessoa;

	/**
	 * Id of the required document type, held as a bare integer rather than a relation to
	 * DocumentoExigido.
	 */
	@Column(name = "DocDExCodigo")
	private Integer documentoExigido;

	@Column(name = "DocNome")
	private String nome;

	@Lob
	@Column(name = "DocArquivo")
	private String arquivo;

	public String getArquivo() {
		return arquivo;
	}

	/**
	 * Checks only the type and the file, not codigoPessoa or nome. If both are missing, one
	 * exception carries both messages. Otherwise it returns normally.
	 */
	public void validar() {
		EmsValidationException erro = new EmsValidationException();
		if (!EmsUtil.isFieldObjectValid(documentoExigido)) {
			erro.addError("Informe o tipo do documento.");
		}
		if (!EmsUtil.isFieldStrValid(arquivo)) {
			erro.addError("Informe o arquivo do documento.");
		}
		if (erro.getErrors().size() > 0) {
			throw erro;
		}
	}
}
