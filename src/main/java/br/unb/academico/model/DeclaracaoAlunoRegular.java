/*
 * Read-only JPA mapping of a database view with one row per student, holding the data printed on a
 * regular-enrolment declaration. Every column is marked insertable and updatable false, so the
 * persistence provider never writes it; values only come from loading. The key field has no
 * getter, and the getters return the loaded values as they are, null where the view has none.
 */
package br.unb.academico.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Dados da declaração de aluno regular, por matrícula do aluno
 * 
 */
@Entity
@Table(name = "BDSiac.dbo.vw_DeclaracaoAlunoRegular")
public class DeclaracaoAlunoRegular implements Serializable {

	private static final long serialVersionUID = -3395146827106633257L;

	/**
	 * The primary key is the AluMatricula column, while the field named matricula holds AluRA, so
	 * a find by id takes the AluMatricula value.
	 */
	@Id
	@Column(name = "AluMatricula", nullable = false, insertable = false, updatable = false)
	private Integer id;

	@Column(name = "AluRA", insertable = false, updatable = false)
	private String matricula;

	@Column(name = "AluNome", insertable = false, updatable = false)
	private String nome;

	@Column(name = "AluIdentidade", insertable = false, updatable = false)
	private String identidade;

	@Column(name = "OpcDenominacao", insertable = false, updatable = false)
	private String opcao;

	@Column(name = "CurDenominacao", insertable = false, updatable = false)
	private String curso;

	@Column(name = "CurNomeTurno", insertable = false, updatable = false)
	private String turno;

	@Column(name = "t03Denominacao", insertable = false, updatable = false)
	private String cursoNivel;

	@Column(name = "t02Denominacao", insertable = false, updatable = false)
	private String grau;

	/**
	 * An integer period of entry into the option, returned as stored in the view with no
	 * conversion.
	 */
	@Column(name = "DadPerIngOpc", insertable = false, updatable = false)
	private Integer periodoIngressoOpcao;

	@Column(name = "FormaIngresso", insertable = false, updatable = false)
	private String formaIngresso;

	@Column(name = "PrimeiroParagrafo", insertable = false, updatable = false)
	private String primeiroParagrafo;

	public String getMatricula() {
		return matricula;
	}

	public String getNome() {
		return nome;
	}

	public String getIdentidade() {
		return identidade;
	}

	public String getOpcao() {
		return opcao;
	}

	public String getCurso() {
		return curso;
	}

	public String getTurno() {
		return turno;
	}

	public String getCursoNivel() {
		return cursoNivel;
	}

	public String getGrau() {
		return grau;
	}

	public Integer getPeriodoIngressoOpcao() {
		return periodoIngressoOpcao;
	}

	public String getFormaIngresso() {
		return formaIngresso;
	}

	public String getPrimeiroParagrafo() {
		return primeiroParagrafo;
	}

}
