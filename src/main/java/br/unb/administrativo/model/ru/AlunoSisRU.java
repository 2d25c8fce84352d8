/*
 * Plain serializable holder with no JPA mapping. Callers fill its strings and person code field by
 * field, and each field stays null until set.
 */
package br.unb.administrativo.model.ru;

import java.io.Serializable;

/**
 * Aluno como a visão BDSisRU.dbo.VW_SIGRAAtivos o devolve
 */
public class AlunoSisRU implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both registration fields are strings here, whereas PessoaSisRU maps the AluMatricula column
	 * as an Integer, so values moving between the two need converting.
	 */
	private String aluMatricula;
	private String matricula;
	private String nome;
	private String cota;
	private String via;
	private String pecg;
	/**
	 * An Integer wrapper, so a missing person code is null instead of zero.
	 */
	private Integer codigoPessoa;

	public String getAluMatricula() {
		return aluMatricula;
	}

	public void setAluMatricula(String aluMatricula) {
		this.aluMatricula = aluMatricula;
	}

	public String getMatricula() {
		return matricula;
	}

	public void setMatricula(String matricula) {
		this.matricula = matricula;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getCota() {
		return cota;
	}

	public void setCota(String cota) {
		this.cota = cota;
	}

	public String getVia() {
		return via;
	}

	public void setVia(String via) {
		this.via = via;
	}

	public String getPecg() {
		return pecg;
	}

	public void setPecg(String pecg) {
		this.pecg = pecg;
	}

	public Integer getCodigoPessoa() {
		return codigoPessoa;
	}

	public void setCodigoPessoa(Integer codigoPessoa) {
		this.codigoPessoa = codigoPessoa;
	}

}
