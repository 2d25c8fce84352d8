/*
 * JPA entity over the professor table keyed by ProMatricula, never written by JPA, that can list
 * its advisees through the academic repository facade.
 */
package br.unb.academico.model;

import br.unb.academico.infra.AcademicoInfra;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Entidade professor, identificado pela matrícula
 * 
 */
@Entity
@Table(name = "BDSiac.dbo.Professor")
public class Professor implements Serializable {

	private static final long serialVersionUID = -8329016631640551920L;

	@Id
	@Column(name = "ProMatricula", nullable = false, insertable = false, updatable = false)
	private Integer id;

	public Integer getId() {
		return id;
	}

	/**
	 * Passes this professor's id and the filter, fields, paging bounds and sort unchanged to
	 * ProfessorRepository through the static AcademicoInfra instance, so it works only after that
	 * Spring bean is built and injected.
	 */
	public List<Aluno> listarOrientandosProfessor(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return AcademicoInfra.getInstance().getProfessorRepository().listarOrientandosProfessor(this.getId(), filtro, fields, limit_ini, limit_fim, sort);
	}

}
