/*
 * JPA entity mapped to a staff data view and keyed by the person code. Of its three columns only
 * the name has accessors, so this class's methods never read or write the code or the
 * registration.
 */
package br.unb.administrativo.model.ru;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="BDSisRU.dbo.VW_SIPESDados")
public class Funcionario implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name="PesCodigoPessoa")
	private Integer codigo;

	@Column(name="MatSipes")
	private Integer matricula;

	@Column(name="Nome")
	private String nome;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

}
