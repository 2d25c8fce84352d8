/*
 * Maps a book registration row in BDSiac.dbo.RegistroLivro: registration number and page, dates of
 * registration, graduation, issue and ceremony, the course, the student matricula, an annulment
 * flag, a process year and number, notes, a signer name and a book code. Every column is marked
 * insertable = false and updatable = false. JPA therefore reads these values but leaves them out
 * of any INSERT or UPDATE it issues, and the setters change only the object in memory. No key
 * generation is declared, and the class has no validation.
 */
package br.unb.academico.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BDSiac.dbo.RegistroLivro")
public class RegistroLivro implements Serializable {

  private static final long serialVersionUID = -1564837538666407010L;

  /**
   * The primary key is taken as stored. With insert and update both disabled, JPA never writes it.
   */
  @Column(name = "RegIdRegLiv", nullable = true, insertable = false, updatable = false)
  @Id
  private Integer regIdRegLiv;

  /**
   * Number and page are two separate Integer columns, read together with the book code in
   * regLivCodigoLivro.
   */
  @Column(name = "RegNroRegistro", nullable = true, insertable = false, updatable = false)
  private Integer regNroRegistro;

  @Column(name = "RegFolha", nullable = true, insertable = false, updatable = false)
  private Integer regFolha;

  @Column(name = "RegDtRegistro", nullable = true, insertable = false, updatable = false)
  private Date regDtRegistro;

  @Column(name = "RegDtFormatura", nullable = true, insertable = false, updatable = false)
  private Date regDtFormatura;

  @Column(name = "RegDtExpedicao", nullable = true, insertable = false, updatable = false)
  private Date regDtExpedicao;

  @Column(name = "RegCurCurso", nullable = true, insertable = false, updatable = false)
  private Integer regCurCurso;

  @Column(name = "RegAluMatricula", nullable = true, insertable = false, updatable = false)
  private Integer regAluMatricula;

  /**
   * A primitive boolean, so it cannot hold null and is false on a newly built object.
   */
  @Column(name = "RegAnulacao", nullable = true, insertable = false, updatable = false)
  private boolean regAnulacao;

  /**
   * Process year and process number are kept in two separate Integer columns.
   */
  @Column(name = "RegAnoProcesso", nullable = true, insertable = false, updatable = false)
  private Integer regAnoProcesso;

  @Column(name = "RegNroProcesso", nullable = true, insertable = false, updatable = false)
  private Integer regNroProcesso;

  /**
   * Free text with no length set in the mapping.
   */
  @Column(name = "RegObs", nullable = true, insertable = false, updatable = false)
  private String regObs;

  @Column(name = "RegReitor", nullable = true, insertable = false, updatable = false)
  private String regReitor;

  @Column(name = "RegLivCodigoLivro", nullable = true, insertable = false, updatable = false)
  private Integer regLivCodigoLivro;

  @Column(name = "RegDtColacao", nullable = true, insertable = false, updatable = false)
  private Date regDtColacao;

  public Integer getRegIdRegLiv() {
    return regIdRegLiv;
  }

  /**
   * Changing the key only affects this object in memory. The stored row keeps its key because the
   * column is never written.
   */
  public void setRegIdRegLiv(Integer regIdRegLiv) {
    this.regIdRegLiv = regIdRegLiv;
  }

  public Integer getRegNroRegistro() {
    return regNroRegistro;
  }

  public void setRegNroRegistro(Integer regNroRegistro) {
    this.regNroRegistro = regNroRegistro;
  }

  public Integer getRegFolha() {
    return regFolha;
  }

  public void setRegFolha(Integer regFolha) {
    this.regFolha = regFolha;
  }

  public Date getRegDtRegistro() {
    return regDtRegistro;
  }

  public void setRegDtRegistro(Date regDtRegistro) {
    this.regDtRegistro = regDtRegistro;
  }

  public Date getRegDtFormatura() {
    return regDtFormatura;
  }

  public void setRegDtFormatura(Date regDtFormatura) {
    this.regDtFormatura = regDtFormatura;
  }

  public Date getRegDtExpedicao() {
    return regDtExpedicao;
  }

  public void setRegDtExpedicao(Date regDtExpedicao) {
    this.regDtExpedicao = regDtExpedicao;
  }

  public Integer getRegCurCurso() {
    return regCurCurso;
  }

  public void setRegCurCurso(Integer regCurCurso) {
    this.regCurCurso = regCurCurso;
  }

  public Integer getRegAluMatricula() {
    return regAluMatricula;
  }

  public void setRegAluMatricula(Integer regAluMatricula) {
    this.regAluMatricula = regAluMatricula;
  }

  public boolean isRegAnulacao() {
    return regAnulacao;
  }

  /**
   * Setting this flag does not change the stored row through JPA, because the column is neither
   * insertable nor updatable.
   */
  public void setRegAnulacao(boolean regAnulacao) {
    this.regAnulacao = regAnulacao;
  }

  public Integer getRegAnoProcesso() {
    return regAnoProcesso;
  }

  public void setRegAnoProcesso(Integer regAnoProcesso) {
    this.regAnoProcesso = regAnoProcesso;
  }

  public Integer getRegNroProcesso() {
    return regNroProcesso;
  }

  public void setRegNroProcesso(Integer regNroProcesso) {
    this.regNroProcesso = regNroProcesso;
  }

  public String getRegObs() {
    return regObs;
  }

  public void setRegObs(String regObs) {
    this.regObs = regObs;
  }

  public String getRegReitor() {
    return regReitor;
  }

  public void setRegReitor(String regReitor) {
    this.regReitor = regReitor;
  }

  public Integer getRegLivCodigoLivro() {
    return regLivCodigoLivro;
  }

  public void setRegLivCodigoLivro(Integer regLivCodigoLivro) {
    this.regLivCodigoLivro = regLivCodigoLivro;
  }

  public Date getRegDtColacao() {
    return regDtColacao;
  }

  public void setRegDtColacao(Date regDtColacao) {
    this.regDtColacao = regDtColacao;
  }

}
