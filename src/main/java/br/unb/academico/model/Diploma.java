/*
 * Read-only mapping of a diploma view keyed by DadIdDadop, with the student, course, level and
 * exit period of one option. All five columns are non-nullable and never written by JPA. The class
 * declares no accessors, so it offers no way of its own to read them.
 */
package br.unb.academico.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Diploma do aluno formado em uma opção (curso)
 * 
 */
@Entity
@Table(name = "BDSiac.dbo.vw_Diploma")
public class Diploma implements Serializable {

	private static final long serialVersionUID = 7714580261947300218L;

	@Id
	@Column(name = "DadIdDadop", nullable = false, insertable = false, updatable = false)
	private Integer id;

	@Column(name = "AluMatricula", nullable = false, insertable = false, updatable = false)
	private Integer aluMatricula;

	@Column(name = "CurCurso", nullable = false, insertable = false, updatable = false)
	private Integer curCurso;

	@Column(name = "CurNivel", nullable = false, insertable = false, updatable = false)
	private Integer curNivel;

	@Column(name = "DadPerSaidOpc", nullable = false, insertable = false, updatable = false)
	private Integer dadPerSaidOpc;

}
