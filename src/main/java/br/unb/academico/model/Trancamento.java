/*
 * Maps a row of BDSiac.dbo.Trancamento holding a student matricula, a period, a code,
 * t12CodMotTran, and a start and end period. Only the key column is insertable and nothing is
 * updatable, so JPA reads the other values but never writes them. The class has only accessors.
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
@Table(name = "BDSiac.dbo.Trancamento")
public class Trancamento implements Serializable {

  private static final long serialVersionUID = 1142396032917115889L;

  /**
   * Generated by the database identity column and marked not updatable, so once assigned it never
   * changes through JPA.
   */
  @Column(name = "TraIdTranc", unique = true, nullable = false, insertable = true,
      updatable = false)
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Id
  private Integer id;

  /**
   * This column and every one below are read-only through JPA: setters alter the object, but no
   * INSERT or UPDATE includes them.
   */
  @Column(name = "TraAluMatricula", nullable = false, insertable = false, updatable = false)
  private Integer matricula;

  @Column(name = "TraPerPeriodo", nullable = false, insertable = false, updatable = false)
  private Integer periodo;

  @Column(name = "TraCodigo", nullable = false, insertable = false, updatable = false)
  private Integer codigo;

  @Column(name = "TraT12CodMotTran", nullable = false, insertable = false, updatable = false)
  private Integer t12CodMotTran;

  /**
   * Mapped as a String while perFim is an Integer, so comparing the two needs a conversion.
   */
  @Column(name = "TraPerIni", nullable = false, insertable = false, updatable = false)
  private String perIni;

  @Column(name = "TraPerFim", nullable = false, insertable = false, updatable = false)
  private Integer perFim;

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

  public Integer getCodigo() {
    return codigo;
  }

  public void setCodigo(Integer codigo) {
    this.codigo = codigo;
  }

  public Integer getT12CodMotTran() {
    return t12CodMotTran;
  }

  public void setT12CodMotTran(Integer t12CodMotTran) {
    this.t12CodMotTran = t12CodMotTran;
  }

  public String getPerIni() {
    return perIni;
  }

  public void setPerIni(String perIni) {
    this.perIni = perIni;
  }

  public Integer getPerFim() {
    return perFim;
  }

  public void setPerFim(Integer perFim) {
    this.perFim = perFim;
  }

}
