/*
 * Maps one row of BDSipic.dbo.TB_AvaliacaoRecurso: a numeric value and optional justification
 * linked to two integer codes, with an insertion timestamp. Two further code fields are @Transient
 * and exist only in memory, so callers must fill them after each load.
 */
package br.unb.academico.model.sipic;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "BDSipic.dbo.TB_AvaliacaoRecurso")
public class AvaliacaoRecurso implements Serializable {
	private static final long serialVersionUID = -4121261049751377228L;
	
	/**
	 * Null until insert, when IDENTITY generation has the database assign AvRCodigo.
	 */
	@Id    
    @Column(name = "AvRCodigo", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	
	/**
	 * This field is bound to the AvRAreCodigo column, so JPA queries on it and SQL against the
	 * table use different names.
	 */
	@Column(name = "AvRAreCodigo", nullable = true, insertable = true, updatable = true)
    private Integer avrAtrCodigo;
	@Column(name = "AvRAvlCodigo", nullable = true, insertable = true, updatable = true)
    private Integer avrAvlCodigo;
	/**
	 * Marked non-nullable in the mapping, as is avrDataInclusao; a new row should set both before
	 * it is persisted.
	 */
	@Column(name = "AvRValor", nullable = false, insertable = true, updatable = true)
    private Double avrValor;
	@Column(name = "AvRJustificativa", nullable = true, insertable = true, updatable = true)
    private String avrJustificativa;
	/**
	 * Neither avrPerCodigo nor avrPTrCodigo is saved or loaded by JPA, though both still travel
	 * with Java serialization.
	 */
	@Transient
	private Integer avrPerCodigo;
	@Transient
	private Integer avrPTrCodigo;
	/**
	 * Written only on insert; updatable = false leaves later changes from setAvrDataInclusao out
	 * of UPDATE statements.
	 */
	@Column(name = "AvRDataInclusao", nullable = false, insertable = true, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
    private Date avrDataInclusao;


	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}


	public Integer getAvrAtrCodigo() {
		return avrAtrCodigo;
	}

	public void setAvrAtrCodigo(Integer avrAtrCodigo) {
		this.avrAtrCodigo = avrAtrCodigo;
	}

	public Integer getAvrPerCodigo() {
		return avrPerCodigo;
	}

	public Integer getAvrAvlCodigo() {
		return avrAvlCodigo;
	}

	public void setAvrAvlCodigo(Integer avrAvlCodigo) {
		this.avrAvlCodigo = avrAvlCodigo;
	}

	public void setAvrPerCodigo(Integer avrPerCodigo) {
		this.avrPerCodigo = avrPerCodigo;
	}

	public Double getAvrValor() {
		return avrValor;
	}

	public void setAvrValor(Double avrValor) {
		this.avrValor = avrValor;
	}

	public String getAvrJustificativa() {
		return avrJustificativa;
	}

	public void setAvrJustificativa(String avrJustificativa) {
		this.avrJustificativa = avrJustificativa;
	}

	public Integer getAvrPTrCodigo() {
		return avrPTrCodigo;
	}

	public void setAvrPTrCodigo(Integer avrPTrCodigo) {
		this.avrPTrCodigo = avrPTrCodigo;
	}

	public Date getAvrDataInclusao() {
		return avrDataInclusao;
	}

	public void setAvrDataInclusao(Date avrDataInclusao) {
		this.avrDataInclusao = avrDataInclusao;
	}
	
}
