/*
 * Minimal JPA entity over the active students view. It exposes only its key, the AluMatricula
 * column, read as an Integer instead of the String used by AlunoSisRU.
 */
package br.unb.administrativo.model.ru;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="BDSisRU.dbo.VW_SIGRAAtivos")
public class PessoaSisRU implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name="AluMatricula")
	private Integer aluMatricula;

	public Integer getAluMatricula() {
		return aluMatricula;
	}

	public void setAluMatricula(Integer aluMatricula) {
		this.aluMatricula = aluMatricula;
	}

}
