/*
 * JPA entity for a contact record with a generated key, a required name and an optional
 * registration number and CPF. Its validar method collects every problem into one
 * EmsValidationException and throws it only at the end, so a caller sees all messages at once. The
 * duplicate check reaches the contact service through the static AdministrativoApplication
 * instance, so it needs that application object to exist.
 */
package br.unb.administrativo.model.cpd;

import br.erlangms.EmsUtil;
import br.erlangms.EmsValidationException;
import br.unb.administrativo.service.AdministrativoApplication;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Classe InformacoesContato
 * Mapeada (usado annotation e não arquivo XML) para a tabela TB_InformacoesContato.
 *
 */
@Entity
@Table(name = "BDTabelaApoio.dbo.TB_InformacoesContato")
public class InformacoesContato implements Serializable {

	private static final long serialVersionUID = 3279406391217485517L;

	/**
	 * Chave gerada para a tabela.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "IncCodigo", unique = true, nullable = false)
	private Integer id;

	/**
	 * Nome do contato.
	 */
	@Column(name = "IncNome", nullable = false, insertable = true, updatable = true)
	private String nome;

	/**
	 * Matrícula do contato.
	 */
	@Column(name = "IncMatricula", nullable = true, insertable = true, updatable = true)
	private String matricula;

	/**
	 * CPF do contato.
	 */
	@Column(name = "IncCpf", nullable = true, insertable = true, updatable = true)
	private String cpf;

	public InformacoesContato() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getMatricula() {
		return matricula;
	}

	public void setMatricula(String matricula) {
		this.matricula = matricula;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	/**
	 * Método para validar as Informações de Contato
	 */
	public void validar() {
		// Errors are added to this single exception instead of being thrown one at a time.
		final EmsValidationException erro = new EmsValidationException();
		if (!EmsUtil.isFieldStrValid(nome)) {
			erro.addError("Informe o Nome do Contato.");
		}

		// The check passes only when the service's buscaContatoRepetido returns true, and a false
		// result adds the duplicate message.
		if (!AdministrativoApplication.getInstance().getInformacoesContatoService().buscaContatoRepetido(this)) {
			erro.addError("Já existe um Contato com essas informações.");
		}

		// Thrown only when at least one message was added; with none, the method returns normally.
		if (erro.getErrors().size() > 0) {
			throw erro;
		}
	}

}
