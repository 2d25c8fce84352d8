/*
 * Read-only JPA mapping of the BDPessoa vw_DeclaracaoServidorUnb view, holding the data of a staff
 * member's employment declaration. Only getters are exposed, so instances come from queries.
 * Pessoa.geraDeclaracao obtains one through a repository.
 */
package br.unb.pessoal.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A classe <code>DeclaracaoServidorUnb</code> traz os dados da declaração de vínculo do servidor com a UnB.
 */
@Entity
@Table(name = "BDPessoa.dbo.vw_DeclaracaoServidorUnb")
public class DeclaracaoServidorUnb implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The matricula is the entity id. PesCodigoPessoa carries the person's code as a plain
	 * integer, not a mapped relation.
	 */
	@Id
	@Column(name = "Matricula")
	private Integer matricula;

	@Column(name = "PesCodigoPessoa")
	private Integer pesCodigoPessoa;

	@Column(name = "Nome")
	private String nome;

	@Column(name = "Cargo")
	private String cargo;

	/**
	 * TemporalType.DATE keeps only the day, so any time part of the column is dropped on load.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "DataIngresso")
	private Date dataIngresso;

	/**
	 * Held as a raw integer code with no mapping to names.
	 */
	@Column(name = "RegimeTrabalho")
	private Integer regimeTrabalho;

	@Column(name = "CentroCusto")
	private String centroCusto;

	/**
	 * Also mapped as DATE, so only the day is kept.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "VigenciaTrabalho")
	private Date vigenciaTrabalho;

	@Column(name = "CodIng")
	private Integer codIng;

	public Integer getMatricula() {
		return matricula;
	}

	public Integer getPesCodigoPessoa() {
		return pesCodigoPessoa;
	}

	public String getNome() {
		return nome;
	}

	public String getCargo() {
		return cargo;
	}

	public Date getDataIngresso() {
		return dataIngresso;
	}

	public Integer getRegimeTrabalho() {
		return regimeTrabalho;
	}

	public String getCentroCusto() {
		return centroCusto;
	}

	public Date getVigenciaTrabalho() {
		return vigenciaTrabalho;
	}

	public Integer getCodIng() {
		return codIng;
	}
}
