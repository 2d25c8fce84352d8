/*
 * JPA entity for TB_PrestacaoAluno that ties a respostaQuestionario code to a
 * codigoInscricaoAluno, with an optional status and motivoReprovacao. Both codes are plain integer
 * columns, not mapped associations, so the provider neither joins them to other tables nor checks
 * that they exist. The database assigns the id on insert. Accessors read and write their fields
 * with no validation.
 */
package br.unb.administrativo.model.editaldpg;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * Because of the unique constraint, at most one row may exist per respostaQuestionario and
 * codigoInscricaoAluno pair, and a duplicate insert fails in the database when it is flushed.
 */
@Entity
@Table(name = "BDEditalDPG.dbo.TB_PrestacaoAluno", uniqueConstraints = { @UniqueConstraint(columnNames = {
		"PAlCodigoRespostaQuestionario", "PAlIAlCodigo" }) })
public class PrestacaoAlunoDPG implements Serializable {

	private static final long serialVersionUID = 1L;
	
	// Stays null on a new instance until the identity column assigns it on insert.
	@Id
	@Column(name = "PAlCodigo", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	@Column(name = "PAlCodigoRespostaQuestionario", nullable = false, insertable = true, updatable = true)
	private Integer respostaQuestionario;
	
	// Plain integer, not an association: loading this entity never loads the matching inscription
	// row.
	@Column(name = "PAlIAlCodigo", nullable = false, insertable = true, updatable = true)
	private Integer codigoInscricaoAluno;
	
	// Both status and motivoReprovacao accept null, so a newly inserted row may carry neither.
	@Column(name = "PAlStatus", nullable = true, insertable = true, updatable = true)
	private Integer status;
	
	@Column(name = "PAlMotivoReprovacao", nullable = true, insertable = true, updatable = true)
	private String motivoReprovacao;
	
	
	// JPA needs a no-argument constructor to build instances when loading rows; every field starts
	// null.
	public PrestacaoAlunoDPG() {
		
	}
	
	public Integer getId() {
		return id;
	}
	
	public void setId( Integer id) {
		this.id = id;
	}
	
	public Integer getRespostaQuestionario() {
		return respostaQuestionario;
	}
	
	public void setRespostaQuestionario( Integer respostaQuestionario ) {
		this.respostaQuestionario = respostaQuestionario;
	}
	
	public Integer getCodigoInscricaoAluno() {
		return codigoInscricaoAluno;
	}
	
	public void setCodigoInscricaoAluno( Integer codigoInscricaoAluno ) {
		this.codigoInscricaoAluno = codigoInscricaoAluno;
	}
	
	public Integer getStatus() {
		return status;
	}
	
	public void setStatus( Integer status ) {
		this.status = status;
	}
	
	public String getMotivoReprovacao() {
		return motivoReprovacao;
	}

	public void setMotivoReprovacao( String motivoReprovacao ) {
		this.motivoReprovacao = motivoReprovacao;
	}
}
