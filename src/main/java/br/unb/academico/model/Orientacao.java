/*
 * Maps one row of BDSiac.dbo.OrientaPos linking a student matricula to a professor, and adds a
 * validar check for new links. validar gets two repositories from the shared AcademicoInfra
 * singleton. It first confirms that the professor exists, then rejects a student/professor pair
 * that is already stored. Each failure throws its own EmsValidationException at once, so the
 * duplicate check runs only after the professor check passes.
 */
package br.unb.academico.model;

import br.erlangms.EmsValidationException;
import br.unb.academico.infra.AcademicoInfra;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BDSiac.dbo.OrientaPos")
public class Orientacao implements Serializable {
  
  private static final long serialVersionUID = -2281220963322998572L;

  /*==============================================================================
   *                            ATRIBUTOS MAPEADOS
   *============================================================================== */
  
  @Column(name = "OriIdOrienta", nullable = false, insertable = true, updatable = true)
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Id
  private Integer id;
  
  /**
   * Both link columns are nullable in the mapping, and validar passes their current values to the
   * repositories as they are, null included.
   */
  @Column(name = "OriAluMatricula", nullable = true, insertable = true, updatable = true)
  private Integer idAluno;
  
  @Column(name = "OriProfessor", nullable = true, insertable = true, updatable = true)
  private Integer matriculaProfessor;

 
  /*==============================================================================
   *                          MÉTODOS DE NEGÓCIO
   *============================================================================== */

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public Integer getIdAluno() {
    return idAluno;
  }

  public void setIdAluno(Integer idAluno) {
    this.idAluno = idAluno;
  }

  public Integer getMatriculaProfessor() {
    return matriculaProfessor;
  }

  public void setMatriculaProfessor(Integer matriculaProfessor) {
    this.matriculaProfessor = matriculaProfessor;
  }

  /**
   * Runs two checks in order: professor existence, then duplicate link. The first failure ends the
   * call.
   */
  public void validar() {
    EmsValidationException erro = new EmsValidationException();

    boolean verificaProfessor = AcademicoInfra.getInstance().getProfessorRepository().exists(getMatriculaProfessor());
    
    if (!verificaProfessor) {
     throw new EmsValidationException("Professor não encontrado!"); 
    }
    
    // The keys are this entity's property names, not its column names, each paired with the
    // current value.
    Map<String, Object> filter_map = new HashMap<String, Object>();
    filter_map.put("idAluno", getIdAluno());
    filter_map.put("matriculaProfessor", getMatriculaProfessor());
    
    // True when a stored orientation already has this same student and professor, which blocks a
    // second identical link.
    boolean existeRegistro = AcademicoInfra.getInstance().getOrientacaoRepository().exists(filter_map);
    
    if (existeRegistro) {
      throw new EmsValidationException("Orientador já cadastrado para o aluno!"); 
    }

    if (erro.getErrors().size() > 0) {
      throw erro;
    }
  }
}
