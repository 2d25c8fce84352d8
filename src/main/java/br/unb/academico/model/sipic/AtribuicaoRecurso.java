/*
 * Maps one row of the BDSipic.dbo.TB_AtribuicaoRecurso table, with the same shape as Atribuicao: a
 * database-generated key plus two integer codes, exposed only through plain getters and setters.
 */
package br.unb.academico.model.sipic;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BDSipic.dbo.TB_AtribuicaoRecurso")
public class AtribuicaoRecurso implements Serializable {
	private static final long serialVersionUID = -7707510118894115544L;
	
	/**
	 * Null on a new instance until it is inserted, because IDENTITY generation lets the database
	 * fill the AReCodigo column.
	 */
	@Id    
    @Column(name = "AReCodigo", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	
    
	

	/**
	 * Both codes may be null in the mapping, so a getter's result must be checked before it is
	 * unboxed to int.
	 */
	@Column(name = "AReInsCodigo", nullable = true, insertable = true, updatable = true)
    private Integer aReInsCodigo;
	@Column(name = "AReAvaCodigo", nullable = true, insertable = true, updatable = true)
    private Integer aReAvaCodigo;
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}



	public Integer getAReInsCodigo() {
		return aReInsCodigo;
	}

	public void setAReInsCodigo(Integer aReInsCodigo) {
		this.aReInsCodigo = aReInsCodigo;
	}

	public Integer getAReAvaCodigo() {
		return aReAvaCodigo;
	}

	public void setAReAvaCodigo(Integer aReAvaCodigo) {
		this.aReAvaCodigo = aReAvaCodigo;
	}
	
	
}
