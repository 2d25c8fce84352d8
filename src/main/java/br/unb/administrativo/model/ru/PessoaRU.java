/*
 * Plain serializable holder combining a person's id, name, user type character and a nested Saldo.
 * It has no JPA mapping, so callers assemble it, and the setter keeps the given Saldo by
 * reference.
 */
package br.unb.administrativo.model.ru;

import java.io.Serializable;

public class PessoaRU implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String nome;
	private Character tipoUsuario;
	private Saldo saldo;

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

	public Character getTipoUsuario() {
		return tipoUsuario;
	}

	public void setTipoUsuario(Character tipoUsuario) {
		this.tipoUsuario = tipoUsuario;
	}

	public Saldo getSaldo() {
		return saldo;
	}

	public void setSaldo(Saldo saldo) {
		this.saldo = saldo;
	}

}
