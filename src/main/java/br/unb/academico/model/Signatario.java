/*
 * Maps a diploma signatory in BDSiac.dbo.TB_SignatarioDiploma: a role string, a file reference,
 * integer codes for sex and position, and a name. Every non-key column is declared NOT NULL and is
 * fully writable, while the database generates the key. The class has only accessors and no
 * validation, so all five fields must be filled before saving.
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
 * A classe <code>Signatario</code> faz a representação do signatário do diploma.
 */

@Entity
@Table(name = "BDSiac.dbo.TB_SignatarioDiploma")
public class Signatario implements Serializable {

  private static final long serialVersionUID = -4623965456701362277L;

  /**
   * This IDENTITY key is never written by JPA, since insert and update are both disabled for the
   * column. The database assigns it, and setSdiCodigo only changes the object.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "SDiCodigo", nullable = false, insertable = false, updatable = false)
  private Integer sdiCodigo;

  @Column(name = "SDiSignerRole", nullable = false, insertable = true, updatable = true)
  private String sdiSignerRole;

  @Column(name = "SDiArquivo", nullable = false, insertable = true, updatable = true)
  private String sdiArquivo;

  /**
   * Stored as integer codes; this class attaches no meaning to the values.
   */
  @Column(name = "SDiSexo", nullable = false, insertable = true, updatable = true)
  private Integer sdiSexo;

  @Column(name = "SDiCargo", nullable = false, insertable = true, updatable = true)
  private Integer sdiCargo;

  @Column(name = "SDiNome", nullable = false, insertable = true, updatable = true)
  private String sdiNome;

  public Integer getSdiCodigo() {
    return sdiCodigo;
  }

  public void setSdiCodigo(Integer sdiCodigo) {
    this.sdiCodigo = sdiCodigo;
  }

  public String getSdiSignerRole() {
    return sdiSignerRole;
  }

  public void setSdiSignerRole(String sdiSignerRole) {
    this.sdiSignerRole = sdiSignerRole;
  }

  public String getSdiArquivo() {
    return sdiArquivo;
  }

  public void setSdiArquivo(String sdiArquivo) {
    this.sdiArquivo = sdiArquivo;
  }

  public Integer getSdiSexo() {
    return sdiSexo;
  }

  public void setSdiSexo(Integer sdiSexo) {
    this.sdiSexo = sdiSexo;
  }

  public Integer getSdiCargo() {
    return sdiCargo;
  }

  public void setSdiCargo(Integer sdiCargo) {
    this.sdiCargo = sdiCargo;
  }

  public String getSdiNome() {
    return sdiNome;
  }

  public void setSdiNome(String sdiNome) {
    this.sdiNome = sdiNome;
  }
}
