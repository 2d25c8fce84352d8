/*
 * JPA entity for one row of the HEscolar table: a matricula, a period and a discipline with a
 * required mencao, plus optional turma, creditos and frequencia. The annotations sit on fields, so
 * the provider accesses them directly and the accessors hold no persistence logic.
 */
package br.unb.academico.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Entidade histórico escolar
 * 
 *
 */
@Entity
@Table(name = "BDSiac.dbo.HEscolar")
public class HEscolar implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable after the class is recompiled, as
     * long as the fields stay compatible.
     */
    private static final long serialVersionUID = -4121261049751377228L;

    /**
     * AUTO leaves the key generation strategy to the persistence provider, unlike the IDENTITY
     * keys of the other entities here; id stays null on a new instance until it is persisted.
     */
    @Id
    @Column(name = "HesIdHEscolar", nullable = false, insertable = true, updatable = true)
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Integer id;

    @Column(name = "HesAluMatricula", nullable = false, insertable = true, updatable = true)
    private Integer matricula;

    @Column(name = "HesPerPeriodo", nullable = false, insertable = true, updatable = true)
    private Integer periodo;

    @Column(name = "HesDisDisciplina", nullable = false, insertable = true, updatable = true)
    private Integer disciplina;

    /**
     * Turma, creditos and frequencia are nullable columns held in wrapper types, so a missing
     * value reads back as null rather than zero; unboxing one of them without a check would throw
     * NullPointerException.
     */
    @Column(name = "HesTurma", nullable = true, insertable = true, updatable = true)
    private String turma;

    @Column(name = "HesCreditos", nullable = true, insertable = true, updatable = true)
    private Integer creditos;
    
    @Column(name = "HesMencao", nullable = false, insertable = true, updatable = true)
    private String mencao;
    
    @Column(name = "HesFrequencia", nullable = true, insertable = true, updatable = true)
    private Integer frequencia;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getMatricula() {
		return matricula;
	}

	public void setMatricula(Integer matricula) {
		this.matricula = matricula;
	}

	public Integer getPeriodo() {
		return periodo;
	}

	public void setPeriodo(Integer periodo) {
		this.periodo = periodo;
	}

	public Integer getDisciplina() {
		return disciplina;
	}

	public void setDisciplina(Integer disciplina) {
		this.disciplina = disciplina;
	}

	public String getTurma() {
		return turma;
	}

	public void setTurma(String turma) {
		this.turma = turma;
	}

	public Integer getCreditos() {
		return creditos;
	}

	public void setCreditos(Integer creditos) {
		this.creditos = creditos;
	}

	public String getMencao() {
		return mencao;
	}

	public void setMencao(String mencao) {
		this.mencao = mencao;
	}

	public Integer getFrequencia() {
		return frequencia;
	}

	public void setFrequencia(Integer frequencia) {
		this.frequencia = frequencia;
	}
    
}
