/*
 * Maps a stored teaching-evaluation report in BDAvaliacaoDocente.dbo.TB_ResultadoAvaliacao, a
 * different database from the BDSiac tables. Each row is identified by professor matricula,
 * subject code, class and period, and the report itself is held as raw bytes. validar checks only
 * that the id is present, collecting messages into one EmsValidationException that is thrown at
 * the end.
 */
package br.unb.academico.model;

import br.erlangms.EmsUtil;
import br.erlangms.EmsValidationException;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A classe <code>ResultadoAvaliacaoDocente</code> guarda o relatório do 
 * resultado da avaliação docente para a disciplina, turma e período. 
 */

@Entity
@Table(name = "BDAvaliacaoDocente.dbo.TB_ResultadoAvaliacao")
public class ResultadoAvaliacaoDocente implements Serializable {

  private static final long serialVersionUID = -5132406641483206097L;

  /**
   * GenerationType.AUTO lets the JPA provider choose how the key is produced.
   */
  @Id
  @Column(name = "RAvCodigo", nullable = false)
  @GeneratedValue(strategy = GenerationType.AUTO)
  private Integer id;

  @Column(name = "RAvProMatricula", nullable = false, insertable = true, updatable = true)
  private Integer matriculaProfessor;
 
  @Column(name = "RAvDisDisciplina", nullable = false, insertable = true, updatable = true)
  private Integer disciplina;
 
  /**
   * The class code is text, while the subject and period are integers.
   */
  @Column(name = "RAvOfeTurma", nullable = false, insertable = true, updatable = true)
  private String turma;
  
  @Column(name = "RAvOfePerRef", nullable = true, insertable = true, updatable = true)
  private Integer periodo;

  @Column(name = "RAvResultadoAvaliacao", nullable = true, insertable = true, updatable = true)
  private byte[] relatorio;

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public Integer getMatriculaProfessor() {
    return matriculaProfessor;
  }

  public void setMatriculaProfessor(Integer matriculaProfessor) {
    this.matriculaProfessor = matriculaProfessor;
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

  public Integer getPeriodo() {
    return periodo;
  }

  public void setPeriodo(Integer periodo) {
    this.periodo = periodo;
  }

  public byte[] getRelatorio() {
    return relatorio;
  }

  public void setRelatorio(byte[] relatorio) {
    this.relatorio = relatorio;
  }
  
  /**
   * An entity whose key has not been generated yet has a null id and fails here. For example, an
   * object with only matriculaProfessor, disciplina and turma set gets the message "Informe a
   * codigo do relatório.".
   */
  public void validar() {
    EmsValidationException erro = new EmsValidationException();

    // The null test comes first, so toString is never called on a null id.
    if (id == null || !EmsUtil.isFieldStrValid(id.toString())) {
      erro.addError("Informe a codigo do relatório.");
    }

    if (erro.getErrors().size() > 0) {
      throw erro;
    }
  }
}
