/*
 * Read-only JPA mapping of the BDSiac vw_AlunoCurso view, giving a student together with their
 * course, level and shift. Only getters are exposed, so instances are filled by queries.
 */
package br.unb.pessoal.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A classe <code>AlunoCurso</code> traz o aluno com o seu curso, para a carteirinha virtual.
 */
@Entity
@Table(name = "BDSiac.dbo.vw_AlunoCurso")
public class AlunoCurso implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The matricula is the entity id, so rows sharing a matricula map to one entity. It has no
	 * getter.
	 */
	@Id
	@Column(name = "AluMatricula")
	private Integer matricula;

	@Column(name = "AluRA")
	private Integer ra;

	@Column(name = "AluNome")
	private String nomeAluno;

	@Column(name = "CurNome")
	private String nomeCurso;

	@Column(name = "CurNivel")
	private Integer curNivel;

	@Column(name = "NomeTurno")
	private String nomeTurno;

	/**
	 * Mapped as Integer rather than a date type, so the stored number comes back unchanged.
	 */
	@Column(name = "DataSaida")
	private Integer dataSaida;

	public Integer getRa() {
		return ra;
	}

	public String getNomeAluno() {
		return nomeAluno;
	}

	public String getNomeCurso() {
		return nomeCurso;
	}

	public Integer getCurNivel() {
		return curNivel;
	}

	public String getNomeTurno() {
		return nomeTurno;
	}

	public Integer getDataSaida() {
		return dataSaida;
	}
}
