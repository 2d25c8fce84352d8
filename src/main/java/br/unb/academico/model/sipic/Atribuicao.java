/*
 * Maps one row of the BDSipic.dbo.TB_Atribuicao table to an object with a database-generated key
 * and two integer codes, read and written only through the plain accessors below.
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
@Table(name = "BDSipic.dbo.TB_Atribuicao")
public class Atribuicao implements Serializable {
	private static final long serialVersionUID = -7707510118894115544L;
	
	/**
	 * Stays null on a new instance until it is inserted; with IDENTITY generation the database
	 * assigns the value at insert time.
	 */
	@Id    
    @Column(name = "AtrCodigo", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	
    
	

	/**
	 * Both codes are mapped as nullable, so unboxing either getter's result to int needs a null
	 * check first.
	 */
	@Column(name = "AtrInsCodigo", nullable = true, insertable = true, updatable = true)
    private Integer atrInsCodigo;
	@Column(name = "AtrAvaCodigo", nullable = true, insertable = true, updatable = true)
    private Integer atrAvaCodigo;
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}



	public Integer getAtrInsCodigo() {
		return atrInsCodigo;
	}

	public void setAtrInsCodigo(Integer atrInsCodigo) {
		this.atrInsCodigo = atrInsCodigo;
	}

	public Integer getAtrAvaCodigo() {
		return atrAvaCodigo;
	}

	public void setAtrAvaCodigo(Integer atrAvaCodigo) {
		this.atrAvaCodigo = atrAvaCodigo;
	}
	
}
