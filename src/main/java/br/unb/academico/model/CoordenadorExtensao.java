/*
 * Maps one row of the TB_CadastroPareceristas table in the BDExtensao database to a JPA entity
 * with a database-generated key, a person code, an email, a profile and two unit strings, exposed
 * through plain getters and setters. Every column is marked updatable=false, so once a row is
 * stored JPA leaves these fields out of UPDATE statements and setter changes made after that point
 * are not written back.
 */
package br.unb.academico.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The table name carries database and schema parts, so the mapping depends on the connection being
 * able to reach BDExtensao.dbo.
 */
@Entity
@Table(name="BDExtensao.dbo.TB_CadastroPareceristas")
public class CoordenadorExtensao {
	
	/**
	 * IDENTITY lets the database assign the key during INSERT; the field stays null until the
	 * entity has been persisted and flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "CpaCodigoCadastroPareceristas", nullable = false, insertable = true, updatable = false)
	private Integer CpaCodigoCadastroPareceristas;
	
	@Column(name = "CpaPesCodigoPessoa", nullable = false, insertable = true, updatable = false)
	private Integer CpaPesCodigoPessoa;
	
	@Column(name = "CpaEmail", nullable = false, insertable = true, updatable = false)
	private String CpaEmail;
	
	@Column(name = "CpaPerfil", nullable = false, insertable = true, updatable = false)
	private String CpaPerfil;
	
	@Column(name = "CpaAexUnidadeGeral", nullable = false, insertable = true, updatable = false)
	private String CpaAexUnidadeGeral;
	
	@Column(name = "CpaAexUnidadeOrigem", nullable = false, insertable = true, updatable = false)
	private String CpaAexUnidadeOrigem;

	public Integer getCpaCodigoCadastroPareceristas() {
		return CpaCodigoCadastroPareceristas;
	}

	public void setCpaCodigoCadastroPareceristas(Integer cpaCodigoCadastroPareceristas) {
		CpaCodigoCadastroPareceristas = cpaCodigoCadastroPareceristas;
	}

	public Integer getCpaPesCodigoPessoa() {
		return CpaPesCodigoPessoa;
	}

	public void setCpaPesCodigoPessoa(Integer cpaPesCodigoPessoa) {
		CpaPesCodigoPessoa = cpaPesCodigoPessoa;
	}

	public String getCpaEmail() {
		return CpaEmail;
	}

	public void setCpaEmail(String cpaEmail) {
		CpaEmail = cpaEmail;
	}

	public String getCpaPerfil() {
		return CpaPerfil;
	}

	public void setCpaPerfil(String cpaPerfil) {
		CpaPerfil = cpaPerfil;
	}

	public String getCpaAexUnidadeGeral() {
		return CpaAexUnidadeGeral;
	}

	public void setCpaAexUnidadeGeral(String cpaAexUnidadeGeral) {
		CpaAexUnidadeGeral = cpaAexUnidadeGeral;
	}

	public String getCpaAexUnidadeOrigem() {
		return CpaAexUnidadeOrigem;
	}

	public void setCpaAexUnidadeOrigem(String cpaAexUnidadeOrigem) {
		CpaAexUnidadeOrigem = cpaAexUnidadeOrigem;
	}
	
}
