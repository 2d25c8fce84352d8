/*
 * Maps one row of BDSiac.dbo.TB_PasseLivreEstudantil holding a student matricula, a period, the
 * requesting person's code and a free-text reason. Fields are set through plain accessors. validar
 * checks only the reason, collects any messages in one EmsValidationException and throws it at the
 * end if any were added.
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
 * A classe <code>PasseLivre</code> faz a representação do passe livre estudantil.
 */

@Entity
@Table(name = "BDSiac.dbo.TB_PasseLivreEstudantil")
public class PasseLivre implements Serializable {

  private static final long serialVersionUID = -4121261049751377228L;
  
  /**
   * Filled by the database identity column on insert, so it stays null until the entity is
   * persisted.
   */
  @Id
  @Column(name = "PLECodigo", nullable = false, unique = true)
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private Integer id;  
  
  @Column(name = "PLEAluMatricula", nullable = false, insertable = true, updatable = true)
  private Integer codigoAluno;
  
  @Column(name = "PLEPerPeriodo", nullable = false, insertable = true, updatable = true)
  private Integer periodo;
  
  @Column(name = "PLERequisitor", nullable = false, insertable = true, updatable = true)
  private Integer codigoPessoa;

  /**
   * The column mapping limits the reason to 400 characters.
   */
  @Column(name = "PLEMotivo", nullable = false, insertable = true, updatable = true,
      length = 400)
  private String motivo;

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public Integer getCodigoAluno() {
    return codigoAluno;
  }

  public void setCodigoAluno(Integer codigoAluno) {
    this.codigoAluno = codigoAluno;
  }

  public Integer getPeriodo() {
    return periodo;
  }

  public void setPeriodo(Integer periodo) {
    this.periodo = periodo;
  }

  public Integer getCodigoPessoa() {
    return codigoPessoa;
  }

  public void setCodigoPessoa(Integer codigoPessoa) {
    this.codigoPessoa = codigoPessoa;
  }

  public String getMotivo() {
    return motivo;
  }

  public void setMotivo(String motivo) {
    this.motivo = motivo;
  }

  public static long getSerialversionuid() {
    return serialVersionUID;
  }

  /**
   * Only motivo is checked here, through EmsUtil.isFieldStrValid; the other NOT NULL columns are
   * not. Messages are gathered before the single throw, so checks added here are reported together
   * in one exception.
   */
  public void validar() {
    EmsValidationException erro = new EmsValidationException();

    if (!EmsUtil.isFieldStrValid(motivo)) {
      erro.addError("Informe o motivo.");
    }

    if (erro.getErrors().size() > 0) {
      throw erro;
    }
  }
}
