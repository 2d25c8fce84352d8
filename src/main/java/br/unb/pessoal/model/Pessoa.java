/*
 * JPA entity for a person in TB_Pessoa, with a database-generated code, a required name and a CPF.
 * validar() reports a missing name through EmsValidationException. geraDeclaracao() reaches the
 * declaration repository through PessoalInfra's static instance to build this person's staff
 * declaration.
 */
package br.unb.pessoal.model;

import br.erlangms.EmsUtil;
import br.erlangms.EmsValidationException;
import br.unb.pessoal.infra.PessoalInfra;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A classe <code>Pessoa</code> representa a pessoa cadastrada na UnB.
 */
@Entity
@Table(name = "BDPessoa.dbo.TB_Pessoa")
public class Pessoa implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "PesCodigoPessoa", nullable = false, insertable = false, updatable = false)
	private Integer codigoPessoa;

	@Column(name = "PesNome", nullable = false)
	private String nome;

	@Column(name = "PesCPF")
	private String cpf;

	public Integer getCodigoPessoa() {
		return codigoPessoa;
	}

	public String getNome() {
		return nome;
	}

	/**
	 * Collects errors first and throws only if at least one was added. A blank or null name gives
	 * the single message.
	 */
	public void validar() {
		EmsValidationException erro = new EmsValidationException();
		if (!EmsUtil.isFieldStrValid(nome)) {
			erro.addError("Informe o nome da pessoa.");
		}
		if (erro.getErrors().size() > 0) {
			throw erro;
		}
	}

	/**
	 * Passes the whole entity to the repository. If PessoalInfra.getInstance() returns null, this
	 * throws NullPointerException.
	 */
	public DeclaracaoServidorUnb geraDeclaracao() {
		return PessoalInfra.getInstance().getDeclaracaoServidorUnbRepository().geraDeclaracaoServidor(this);
	}
}
