/*
 * Maps a row of the BDSiac DadosOpcao table, keyed by a database identity and carrying a student
 * registration number plus a set of integer codes and period values and one observation text, to a
 * JPA entity with plain getters and setters. Every column, the key included, is declared
 * insertable=false and updatable=false, so JPA omits all of them from INSERT and UPDATE
 * statements: the entity serves for reading existing rows, and values changed through setters stay
 * in memory only.
 */
package br.unb.academico.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="BDSiac.dbo.DadosOpcao")
public class DadosOpcao implements Serializable {

	/**
	 * Fixed serialization version tag; changing it breaks deserialization of instances serialized
	 * earlier.
	 */
	private static final long serialVersionUID = -316021544017059277L;
	
	/**
	 * IDENTITY means the database produces the key; with insertable=false the value is only ever
	 * read back from existing rows.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "DadIdDadop", unique = false, nullable = false, insertable = false, updatable = false)
	private Integer id;
	
	/**
	 * Holds the registration number from DadAluMatricula as a plain Integer, not as a relation to
	 * another entity, so no join is loaded along with it.
	 */
	@Column(name = "DadAluMatricula", nullable = false, insertable = false, updatable = false)
	private Integer matricula;
	
	@Column(name = "DadOpcOpcao", nullable = false, insertable = false, updatable = false)
	private Integer opcOpcao;
	
	@Column(name = "DadPerCur", nullable = false, insertable = false, updatable = false)
	private Integer perCur;
	
	@Column(name = "DadPerIngOpc", nullable = false, insertable = false, updatable = false)
	private Integer perIngOpc;
	
	@Column(name = "DadForIngOpc", nullable = false, insertable = false, updatable = false)
	private Integer forIngOpc;
	
	@Column(name = "DadAnoMesIng", nullable = false, insertable = false, updatable = false)
	private Integer anoMesIng;
	
	@Column(name = "DadPerSaidOpc", nullable = false, insertable = false, updatable = false)
	private Integer perSaidOpc;
	
	@Column(name = "DadForSaidOpc", nullable = false, insertable = false, updatable = false)
	private Integer forSaidOpc;
	
	@Column(name = "DadRegistro", nullable = false, insertable = false, updatable = false)
	private Integer registro;
	
	/**
	 * Field ppcPret maps column DadOpcPret; JPQL queries must refer to the attribute name ppcPret,
	 * not to the column name.
	 */
	@Column(name = "DadOpcPret", nullable = false, insertable = false, updatable = false)
	private Integer ppcPret;
	
	@Column(name = "DadAreaAcesso", nullable = false, insertable = false, updatable = false)
	private Integer areaAcesso;
	
	/**
	 * The only String column in the entity; like the integer fields it is declared nullable=false,
	 * but the setters accept null without any check.
	 */
	@Column(name = "DadObservacao", nullable = false, insertable = false, updatable = false)
	private String observacao;
	
	@Column(name = "DadCplId", nullable = false, insertable = false, updatable = false)
	private Integer cplId;
	
	@Column(name = "DadCcvId", nullable = false, insertable = false, updatable = false)
	private Integer ccvId;
	
	@Column(name = "DadTurma", nullable = false, insertable = false, updatable = false)
	private Integer turma;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getMatricula() {
		return matricula;
	}

	public void setMatricula(Integer matricula) {
		this.matricula = matricula;
	}

	public Integer getOpcOpcao() {
		return opcOpcao;
	}

	public void setOpcOpcao(Integer opcOpcao) {
		this.opcOpcao = opcOpcao;
	}

	public Integer getPerCur() {
		return perCur;
	}

	public void setPerCur(Integer perCur) {
		this.perCur = perCur;
	}

	public Integer getPerIngOpc() {
		return perIngOpc;
	}

	public void setPerIngOpc(Integer perIngOpc) {
		this.perIngOpc = perIngOpc;
	}

	public Integer getForIngOpc() {
		return forIngOpc;
	}

	public void setForIngOpc(Integer forIngOpc) {
		this.forIngOpc = forIngOpc;
	}

	public Integer getAnoMesIng() {
		return anoMesIng;
	}

	public void setAnoMesIng(Integer anoMesIng) {
		this.anoMesIng = anoMesIng;
	}

	public Integer getPerSaidOpc() {
		return perSaidOpc;
	}

	public void setPerSaidOpc(Integer perSaidOpc) {
		this.perSaidOpc = perSaidOpc;
	}

	public Integer getForSaidOpc() {
		return forSaidOpc;
	}

	public void setForSaidOpc(Integer forSaidOpc) {
		this.forSaidOpc = forSaidOpc;
	}

	public Integer getRegistro() {
		return registro;
	}

	public void setRegistro(Integer registro) {
		this.registro = registro;
	}

	public Integer getPpcPret() {
		return ppcPret;
	}

	public void setPpcPret(Integer ppcPret) {
		this.ppcPret = ppcPret;
	}

	public Integer getAreaAcesso() {
		return areaAcesso;
	}

	public void setAreaAcesso(Integer areaAcesso) {
		this.areaAcesso = areaAcesso;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public Integer getCplId() {
		return cplId;
	}

	public void setCplId(Integer cplId) {
		this.cplId = cplId;
	}

	public Integer getCcvId() {
		return ccvId;
	}

	public void setCcvId(Integer ccvId) {
		this.ccvId = ccvId;
	}

	public Integer getTurma() {
		return turma;
	}

	public void setTurma(Integer turma) {
		this.turma = turma;
	}
	
	
	
}
