/*
 * Read-only JPA view of rows in the Opcao table: every column is mapped with insertable and
 * updatable set to false, so the provider leaves all of these fields out of any INSERT or UPDATE
 * it generates. Instances are therefore useful only when loaded from existing rows; calling a
 * setter changes the in-memory object, but that change never reaches the database. Field access
 * applies, so the provider fills the fields directly and the accessors contain no logic.
 */
package br.unb.academico.model;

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

@Entity
@Table(name = "BDSiac.dbo.Opcao")
public class OpcaoSiac implements Serializable {

    /**
     * Explicit version id so serialized instances remain readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = -5986404831081426993L;

    /**
     * id is the primary key read from OpcIdOpcao; like every column here it is excluded from
     * INSERT and UPDATE statements, so its value always comes from the database.
     */
    @Id
    @Column(name = "OpcIdOpcao", unique = false, nullable = false, insertable = false, updatable = false)
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "OpcOpcao", nullable = false, insertable = false, updatable = false)
    private Integer opcao;

    /**
     * perIni and perFim are Integer columns, so any ordering between them is a numeric comparison
     * rather than a date comparison.
     */
    @Column(name = "OpcPerIni", nullable = false, insertable = false, updatable = false)
    private Integer perIni;

    @Column(name = "OpcPerFim", nullable = false, insertable = false, updatable = false)
    private Integer perFim;

    @Column(name = "OpcNomeAbrev", nullable = false, insertable = false, updatable = false)
    private String nomeAbrev;

    @Column(name = "OpcDenominacao", nullable = false, insertable = false, updatable = false)
    private String denominacao;

    /**
     * depto is text while curCurso and areaCon are Integer, so queries on depto compare strings
     * and queries on the other two compare numbers.
     */
    @Column(name = "OpcDepto", nullable = false, insertable = false, updatable = false)
    private String depto;

    @Column(name = "OpcAreaCon", nullable = false, insertable = false, updatable = false)
    private Integer areaCon;

    @Column(name = "OpcCurCurso", nullable = false, insertable = false, updatable = false)
    private Integer curCurso;

    @Column(name = "OpcCiclo", nullable = false, insertable = false, updatable = false)
    private Integer ciclo;

    @Column(name = "OpcAreaAcesso", nullable = false, insertable = false, updatable = false)
    private Integer areaAcesso;

    @Column(name = "OpcGrau", nullable = false, insertable = false, updatable = false)
    private Integer grau;

    @Column(name = "OpcDuracao", nullable = false, insertable = false, updatable = false)
    private Integer duracao;

    /**
     * Boolean wrapper, so the provider converts the stored column value to true or false when the
     * row is loaded.
     */
    @Column(name = "OpcAltCrr", nullable = false, insertable = false, updatable = false)
    private Boolean altCrr;

    @Column(name = "OpcNroResolucao", nullable = false, insertable = false, updatable = false)
    private String nroResolucao;

    /**
     * TIMESTAMP keeps both the date and the time of day in dataResol, where a DATE mapping would
     * drop the time part.
     */
    @Column(name = "OpcDataResol", nullable = false, insertable = false, updatable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataResol;

    @Column(name = "OpcExameNac", nullable = false, insertable = false, updatable = false)
    private String exameNac;

    /**
     * credFormat, minPerm, maxPerm and the hour fields hold raw Integer values with no range
     * checks here; the class does not enforce minPerm not exceeding maxPerm, nor any ordering
     * between the ...Max fields and their partners.
     */
    @Column(name = "OpcCredFormat", nullable = false, insertable = false, updatable = false)
    private Integer credFormat;

    @Column(name = "OpcMinPerm", nullable = false, insertable = false, updatable = false)
    private Integer minPerm;

    @Column(name = "OpcMaxPerm", nullable = false, insertable = false, updatable = false)
    private Integer maxPerm;

    @Column(name = "OpcHorasAtividade", nullable = false, insertable = false, updatable = false)
    private Integer horasAtividade;

    @Column(name = "OpcHorasAtividadeMax", nullable = false, insertable = false, updatable = false)
    private Integer horasAtividadeMax;

    /**
     * codigoENADE, exameNac and nroResolucao are Strings, so they keep any leading zeros or
     * letters exactly as stored.
     */
    @Column(name = "OpcCodigoENADE", nullable = false, insertable = false, updatable = false)
    private String codigoENADE;

    @Column(name = "OpcHorasAtivExtensao", nullable = false, insertable = false, updatable = false)
    private Integer horasAtivExtensao;

    @Column(name = "OpcHorasAtivExtensaoMax", nullable = false, insertable = false, updatable = false)
    private Integer horasAtivExtensaoMax;

    @Column(name = "OpcTraducao", nullable = false, insertable = false, updatable = false)
    private String traducao;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getOpcao() {
		return opcao;
	}

	public void setOpcao(Integer opcao) {
		this.opcao = opcao;
	}

	public Integer getPerIni() {
		return perIni;
	}

	public void setPerIni(Integer perIni) {
		this.perIni = perIni;
	}

	public Integer getPerFim() {
		return perFim;
	}

	public void setPerFim(Integer perFim) {
		this.perFim = perFim;
	}

	public String getNomeAbrev() {
		return nomeAbrev;
	}

	public void setNomeAbrev(String nomeAbrev) {
		this.nomeAbrev = nomeAbrev;
	}

	public String getDenominacao() {
		return denominacao;
	}

	public void setDenominacao(String denominacao) {
		this.denominacao = denominacao;
	}

	public String getDepto() {
		return depto;
	}

	public void setDepto(String depto) {
		this.depto = depto;
	}

	public Integer getAreaCon() {
		return areaCon;
	}

	public void setAreaCon(Integer areaCon) {
		this.areaCon = areaCon;
	}

	public Integer getCurCurso() {
		return curCurso;
	}

	public void setCurCurso(Integer curCurso) {
		this.curCurso = curCurso;
	}

	public Integer getCiclo() {
		return ciclo;
	}

	public void setCiclo(Integer ciclo) {
		this.ciclo = ciclo;
	}

	public Integer getAreaAcesso() {
		return areaAcesso;
	}

	public void setAreaAcesso(Integer areaAcesso) {
		this.areaAcesso = areaAcesso;
	}

	public Integer getGrau() {
		return grau;
	}

	public void setGrau(Integer grau) {
		this.grau = grau;
	}

	public Integer getDuracao() {
		return duracao;
	}

	public void setDuracao(Integer duracao) {
		this.duracao = duracao;
	}

	/**
	 * Returns the wrapper, so unboxing it in a boolean context throws NullPointerException if the
	 * field is null.
	 */
	public Boolean getAltCrr() {
		return altCrr;
	}

	public void setAltCrr(Boolean altCrr) {
		this.altCrr = altCrr;
	}

	public String getNroResolucao() {
		return nroResolucao;
	}

	public void setNroResolucao(String nroResolucao) {
		this.nroResolucao = nroResolucao;
	}

	/**
	 * Returns the stored Date reference itself, so a caller that mutates it changes this entity's
	 * state in memory.
	 */
	public Date getDataResol() {
		return dataResol;
	}

	public void setDataResol(Date dataResol) {
		this.dataResol = dataResol;
	}

	public String getExameNac() {
		return exameNac;
	}

	public void setExameNac(String exameNac) {
		this.exameNac = exameNac;
	}

	public Integer getCredFormat() {
		return credFormat;
	}

	public void setCredFormat(Integer credFormat) {
		this.credFormat = credFormat;
	}

	public Integer getMinPerm() {
		return minPerm;
	}

	public void setMinPerm(Integer minPerm) {
		this.minPerm = minPerm;
	}

	public Integer getMaxPerm() {
		return maxPerm;
	}

	public void setMaxPerm(Integer maxPerm) {
		this.maxPerm = maxPerm;
	}

	public Integer getHorasAtividade() {
		return horasAtividade;
	}

	public void setHorasAtividade(Integer horasAtividade) {
		this.horasAtividade = horasAtividade;
	}

	public Integer getHorasAtividadeMax() {
		return horasAtividadeMax;
	}

	public void setHorasAtividadeMax(Integer horasAtividadeMax) {
		this.horasAtividadeMax = horasAtividadeMax;
	}

	public String getCodigoENADE() {
		return codigoENADE;
	}

	public void setCodigoENADE(String codigoENADE) {
		this.codigoENADE = codigoENADE;
	}

	public Integer getHorasAtivExtensao() {
		return horasAtivExtensao;
	}

	public void setHorasAtivExtensao(Integer horasAtivExtensao) {
		this.horasAtivExtensao = horasAtivExtensao;
	}

	public Integer getHorasAtivExtensaoMax() {
		return horasAtivExtensaoMax;
	}

	public void setHorasAtivExtensaoMax(Integer horasAtivExtensaoMax) {
		this.horasAtivExtensaoMax = horasAtivExtensaoMax;
	}

	public String getTraducao() {
		return traducao;
	}

	public void setTraducao(String traducao) {
		this.traducao = traducao;
	}

   
}
