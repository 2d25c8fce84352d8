/*
 * Maps one row of the BDSipic.dbo.TB_Inscricao table to an object through JPA annotations,
 * exposing each field through a getter and setter. Six fields are persisted: the generated key, an
 * inclusion timestamp, and four integer codes. The situacao code is kept as a raw integer here;
 * SituacaoInscricaoEnum.valorPorCodigo maps integers of this kind to named constants. The
 * remaining fields are marked @Transient and only carry display text between layers.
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
@Table(name="BDSipic.dbo.TB_Inscricao")
public class Inscricao implements Serializable {

    private static final long serialVersionUID = -4121261049751377228L;   
    
    /**
     * The database assigns this key on insert (IDENTITY), so it stays null on a new object until
     * the entity is persisted and flushed.
     */
    @Id
    @Column(name="InsCodigo", nullable=false, insertable=true, updatable=true)
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	private Integer id;
    
    /**
     * Because updatable is false, JPA writes this timestamp only when the row is inserted, and
     * later changes to the field never reach the table.
     */
    @Column(name="InsDataInclusao", nullable=false, insertable=true, updatable=false)
	@Temporal(TemporalType.TIMESTAMP)
    private Date insDataInclusao;
    
    /**
     * Related records are referenced by bare integer columns rather than JPA associations, so
     * loading an Inscricao fetches nothing else and callers must look up related rows themselves.
     */
    @Column(name="InsResCodigoEdital", nullable=false, insertable=true, updatable=true)
	private Integer insResEdital;
    
    @Column(name="InsSituacao", nullable=false, insertable=true, updatable=true)
    private Integer situacao;
    
    @Column(name="InsPesCodigoPessoa", nullable=false, insertable=true, updatable=true)
    private Integer insCodigoPessoa;
    
    @Column(name="InsItensRecurso", nullable=false, insertable=true, updatable=true)
    private Integer insItensRecurso;

    @Transient
    private String nomeEdital;
    
    @Transient
    private String situacaoDenominacao;
    
    @Transient
    private String tituloProjeto;
    
    @Transient
    private String grandeArea;
    
    @Transient
    private String departamento;
    
    @Transient
    private String nomeProponente;
      
    
	public String getNomeEdital() {
		return nomeEdital;
	}
	/**
	 * The value is stored as the edital name even though the parameter is named for a type name.
	 */
	public void setNomeEdital(String nomeTipoEdital) {
		this.nomeEdital = nomeTipoEdital;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Date getInsDataInclusao() {
		return insDataInclusao;
	}
	public void setInsDataInclusao(Date insDataInclusao) {
		this.insDataInclusao = insDataInclusao;
	}
	public Integer getInsResEdital() {
		return insResEdital;
	}
	public void setInsResEdital(Integer insResEdital) {
		this.insResEdital = insResEdital;
	}
	/**
	 * Exposes the serialization constant through a static getter and has no link to any table
	 * column.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public Integer getSituacao() {
		return situacao;
	}
	public void setSituacao(Integer situacao) {
		this.situacao = situacao;
	}
	public String getSituacaoDenominacao() {
		return situacaoDenominacao;
	}
	public void setSituacaoDenominacao(String situacaoDenominacao) {
		this.situacaoDenominacao = situacaoDenominacao;
	}
	public Integer getInsCodigoPessoa() {
		return insCodigoPessoa;
	}
	public void setInsCodigoPessoa(Integer insCodigoPessoa) {
		this.insCodigoPessoa = insCodigoPessoa;
	}
	public String getTituloProjeto() {
		return tituloProjeto;
	}
	public void setTituloProjeto(String tituloProjeto) {
		this.tituloProjeto = tituloProjeto;
	}
	public String getDepartamento() {
		return departamento;
	}
	public void setDepartamento(String departamento) {
		this.departamento = departamento;
	}
	public String getGrandeArea() {
		return grandeArea;
	}
	public void setGrandeArea(String grandeArea) {
		this.grandeArea = grandeArea;
	}
	public String getNomeProponente() {
		return nomeProponente;
	}
	public void setNomeProponente(String nomeProponente) {
		this.nomeProponente = nomeProponente;
	}
	public Integer getInsItensRecurso() {
		return insItensRecurso;
	}
	public void setInsItensRecurso(Integer insItensRecurso) {
		this.insItensRecurso = insItensRecurso;
	}
    
    
    
  
}
