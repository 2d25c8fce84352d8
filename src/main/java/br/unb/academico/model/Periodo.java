/*
 * Maps an academic period row: its numeric code as primary key, a level, start and end dates for
 * the period and for classes, a current-period flag and a count of teaching days. Without @Table,
 * JPA uses the default table name taken from the entity name, Periodo. The class has only
 * accessors and does no validation.
 */
package br.unb.academico.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A classe Periodo faz a representação dos períodos.
 */
@Entity
public class Periodo implements Serializable {
  private static final long serialVersionUID = -4121261049751377228L;

  /**
   * The period code itself is the key. No generation strategy is declared, so it must be set
   * before persisting.
   */
  @Id
  @Column(name = "PerPeriodo")
  private Integer perPeriodo;

  @Column(name = "PerNivel")
  private Integer perNivel;

  @Column(name = "PerDtInicio")
  private Date perDtInicio;

  @Column(name = "PerDtFim")
  private Date perDtFim;

  @Column(name = "PerDtIniAula")
  private Date perDtIniAula;

  @Column(name = "PerDtFimAula")
  private Date perDtFimAula;

  /**
   * A primitive boolean, so it cannot hold null and is false on a newly built object.
   */
  @Column(name = "PerAtual")
  private boolean perAtual;

  @Column(name = "PerQtdDiasLetivos")
  private Integer perQtdDiasLetivos;


  public Integer getPerPeriodo() {
    return perPeriodo;
  }

  public void setPerPeriodo(Integer perPeriodo) {
    this.perPeriodo = perPeriodo;
  }

  public Integer getPerNivel() {
    return perNivel;
  }

  public void setPerNivel(Integer perNivel) {
    this.perNivel = perNivel;
  }

  public Date getPerDtInicio() {
    return perDtInicio;
  }

  public void setPerDtInicio(Date perDtInicio) {
    this.perDtInicio = perDtInicio;
  }

  public Date getPerDtFim() {
    return perDtFim;
  }

  public void setPerDtFim(Date perDtFim) {
    this.perDtFim = perDtFim;
  }

  public Date getPerDtIniAula() {
    return perDtIniAula;
  }

  public void setPerDtIniAula(Date perDtIniAula) {
    this.perDtIniAula = perDtIniAula;
  }

  public Date getPerDtFimAula() {
    return perDtFimAula;
  }

  public void setPerDtFimAula(Date perDtFimAula) {
    this.perDtFimAula = perDtFimAula;
  }

  public boolean isPerAtual() {
    return perAtual;
  }

  public void setPerAtual(boolean perAtual) {
    this.perAtual = perAtual;
  }

  public Integer getPerQtdDiasLetivos() {
    return perQtdDiasLetivos;
  }

  public void setPerQtdDiasLetivos(Integer perQtdDiasLetivos) {
    this.perQtdDiasLetivos = perQtdDiasLetivos;
  }

}
