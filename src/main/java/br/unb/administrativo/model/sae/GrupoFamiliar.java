/*
 * JPA entity linking one family-group answer to a socio-economic study. Both links are plain
 * integer columns rather than mapped associations, so JPA neither loads the study nor cascades to
 * it. The caller must set codigoEstudoSocioEconomico to the id of a study that already exists,
 * which means saving the study first, because its id comes from the database.
 */
package br.unb.administrativo.model.sae;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "BDSae.dbo.TB_GrupoFamiliar")
public class GrupoFamiliar implements Serializable{
	
	private static final long serialVersionUID = -1992230639278470129L;
   
	/**
	 * Generated by the database on insert and null until then.
	 */
	@Id
	@Column( name = "GFaCodigo", nullable = false, insertable = true, updatable = true )
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	
	/**
	 * Required by the mapping; holds an EstudoSocioEconomico id by value.
	 */
	@Column( name = "GFaESECodigo" , nullable = false, insertable = true, updatable = true )
	private Integer codigoEstudoSocioEconomico;
	
	@Column( name = "GFaResGrupoFamiliar", nullable = false, insertable = true, updatable = true)
	private Integer respostaQuestionarioGrupoFamiliar;

	/**
	 * Not persisted: it holds a member name only in memory, set by whoever loads the row.
	 */
	@Transient
	private String nomeMembro;
	
	public Integer getId() {
		return id;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCodigoEstudoSocioEconomico() {
		return codigoEstudoSocioEconomico;
	}
	

	public void setCodigoEstudoSocioEconomico(Integer codigoEstudoSocioEconomico) {
		this.codigoEstudoSocioEconomico = codigoEstudoSocioEconomico;
	}

	public Integer getRespostaQuestionarioGrupoFamiliar() {
		return respostaQuestionarioGrupoFamiliar;
	}

	public void setRespostaQuestionarioGrupoFamiliar(
			Integer respostaQuestionarioGrupoFamiliar) {
		this.respostaQuestionarioGrupoFamiliar = respostaQuestionarioGrupoFamiliar;
	}

	public String getNomeMembro() {
		return nomeMembro;
	}

	public void setNomeMembro(String nomeMembro) {
		this.nomeMembro = nomeMembro;
	}		
}
