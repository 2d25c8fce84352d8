/*
 * JPA entity for rows of the HPeriodo table, carrying a matricula, period and discipline together
 * with turma, mencao, etapa and frequencia. Persistence works on the fields directly, and the
 * accessors are plain pass-throughs.
 */
package br.unb.academico.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BDSiac.dbo.HPeriodo")
public class HPeriodo implements Serializable {

    @Id
    @Column(name = "HpeAluMatricula", nullable = false, insertable = true, updatable = true)
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Integer matricula;

    @Id
    @Column(name = "HpePerPeriodo")
    private Integer periodo;

    @Id
    @Column(name = "HpeDisDisciplina")
    private Integer disciplina;

    @Column(name = "HpeTurma")
    private String turma;
  
    @Column(name = "HpeMencao")
    private String mencao;
    
    @Column(name = "HpeEtapa")
    private Integer etapa;
    
    @Column(name = "HpeFrequencia")
    private Integer frequencia;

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

	public String getMencao() {
		return mencao;
	}

	public void setMencao(String mencao) {
		this.mencao = mencao;
	}

	public Integer getEtapa() {
		return etapa;
	}

	public void setEtapa(Integer etapa) {
		this.etapa = etapa;
	}

	public Integer getFrequencia() {
		return frequencia;
	}

	public void setFrequencia(Integer frequencia) {
		this.frequencia = frequencia;
	}
    
    
}
