/*
 * Maps a row of the BDSipic.dbo.TB_PlanoTrabalho table through JPA. It holds a database-generated
 * key, two integer codes stored as plain columns, and one non-persisted name field that is filled
 * for display.
 */
package br.unb.academico.model.sipic;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="BDSipic.dbo.TB_PlanoTrabalho")
public class PlanoTrabalho implements Serializable {
	
	private static final long serialVersionUID = -4121261049751377228L;   
	
	@Id
    @Column(name="PTrCodigo", nullable=false, insertable=true, updatable=true)
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	private Integer id;
	
    /**
     * This integer column is not a JPA relationship, so loading a plan runs no join, and the
     * caller must keep the value consistent with the row it refers to.
     */
    @Column(name="PTrInsCodigo", nullable=false, insertable=true, updatable=true)
	private Integer ptrInsCodigo;
    
    @Column(name="PTrResCodigoPlanoTrabalho", nullable=false, insertable=true, updatable=true)
	private Integer ptrResPlanoTrabalho;
    
    /**
     * The field is not persisted and stays null after a load unless other code sets it.
     */
    @Transient
    private String nomeAluno;
    

	public String getNomeAluno() {
		return nomeAluno;
	}
	public void setNomeAluno(String nomeAluno) {
		this.nomeAluno = nomeAluno;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getPtrInsCodigo() {
		return ptrInsCodigo;
	}
	public void setPtrInsCodigo(Integer ptrInsCodigo) {
		this.ptrInsCodigo = ptrInsCodigo;
	}
	public Integer getPtrResPlanoTrabalho() {
		return ptrResPlanoTrabalho;
	}
	public void setPtrResPlanoTrabalho(Integer ptrResPlanoTrabalho) {
		this.ptrResPlanoTrabalho = ptrResPlanoTrabalho;
	}

	

    

}
