package br.unb.pessoal.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A classe <code>DocumentoExigido</code> representa um tipo de documento exigido da pessoa.
 */
@Entity
@Table(name = "BDPessoa.dbo.TB_DocumentoExigido")
public class DocumentoExigido implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "DExCodigo")
	private Integer id;

	@Column(name = "DExDenominacao")
	private String denominacao;
}
