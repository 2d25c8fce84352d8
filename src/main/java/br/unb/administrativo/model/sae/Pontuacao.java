/*
 * Holds one scoring record as a JPA entity, mapped column by column to a table whose name is
 * qualified with database and schema parts. The study it belongs to and the user are kept as plain
 * integer codes, not JPA associations, so loading a Pontuacao never fetches or cascades to other
 * rows. The score values are Double wrappers and each has a matching text field of details. The
 * list of PontuacaoBeneficio items lives only in memory, and code outside this class must load and
 * save those rows itself.
 */
package br.unb.administrativo.model.sae;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Neither equals nor hashCode is overridden, so two instances built for the same row compare
 * unequal unless they are the same object, which matters in sets and maps.
 */
@Entity
@Table(name = "BDSae.dbo.TB_Pontuacao")
public class Pontuacao implements Serializable {

	/**
	 * Fixed value, so serialized instances stay readable after compatible class changes; changing
	 * it makes copies serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 687269935441835910L;

	/**
	 * The database assigns the key on insert (IDENTITY), so id stays null on a new object until
	 * that insert runs, and any row that refers to this one by key can only be written after it.
	 */
	@Id
	@Column(name = "PonCodigo", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	
	/**
	 * Stored as a bare integer code with no association mapped, so JPA does not check that the
	 * referenced row exists.
	 */
	@Column(name = "PonESECodigo", nullable = false, insertable = true, updatable = true)
	private Integer codigoEstudoSocioEconomico;
	
	/**
	 * nullable = false describes the column for schema generation and provider checks only; the
	 * Double wrapper can still hold null in memory, and unboxing it to double throws
	 * NullPointerException.
	 */
	@Column(name = "PonPontuacaoGeral", nullable = false, insertable = true, updatable = true)
	private Double pontuacaoGeral;
	
	/**
	 * Unlike pontuacaoGeral, this column accepts null, so a saved record may have no value here
	 * and readers must test for null before doing arithmetic.
	 */
	@Column(name = "PonPontuacaoMoradia", nullable = true, insertable = true, updatable = true)
	private Double pontuacaoMoradia;
	
	@Column(name = "PonRendaPerCapta", nullable = false, insertable = true, updatable = true)
	private Double rendaPerCapta;
	
	@Column(name = "PonPercentualPerCapta", nullable = false, insertable = true, updatable = true)
	private Double percentualPerCapta;
	
	@Column(name = "PonPontuacaoQuestionario", nullable = false, insertable = true, updatable = true)
	private Double pontuacaoQuestionario;
	
	/**
	 * Three detalhes columns are declared non-null, while detalhesMoradia and
	 * detalhesPontuacaoQuestionario accept null.
	 */
	@Column(name = "PonDetalhesPontuacaoPerCapta", nullable = false, insertable = true, updatable = true)
	private String detalhesPontuacaoPerCapta;
	
	@Column(name = "PonDetalhesRendaPerCapta", nullable = false, insertable = true, updatable = true)
	private String detalhesRendaPerCapta;
	
	@Column(name = "PonDetalhesPontuacaoGeral", nullable = false, insertable = true, updatable = true)
	private String detalhesPontuacaoGeral;
	
	@Column(name = "PonDetalhesMoradia", nullable = true, insertable = true, updatable = true)
	private String detalhesMoradia;
	
	@Column(name = "PonDetalhesPontuacaoQuestionario", nullable = true, insertable = true, updatable = true)
	private String detalhesPontuacaoQuestionario;
	
	/**
	 * Both free-text fields are optional columns and may come back null after a load.
	 */
	@Column(name = "PonParecer", nullable = true, insertable = true, updatable = true)
	private String parecer;
	
	@Column(name = "PonJustificativaEncerramento", nullable = true, insertable = true, updatable = true)
	private String justificativaEncerramento;
	
	/**
	 * TIMESTAMP keeps the time of day as well as the date; the getter hands out the stored mutable
	 * Date itself, so changing it in place alters this entity.
	 */
	@Column(name = "PonDataInclusao", nullable = false, insertable = true, updatable = true)
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataInclusao;
	
	/**
	 * Declared non-null like dataInclusao, so the mapping expects a value at insert time, while
	 * justificativaEncerramento beside it is optional.
	 */
	@Column(name = "PonDataEncerramento", nullable = false, insertable = true, updatable = true)
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataEncerramento;
	
	@Column(name = "PonIdUsuario", nullable = false, insertable = true, updatable = true)
	private Integer idUsuario;
	
	@Transient
	private List<PontuacaoBeneficio> beneficios = new ArrayList<PontuacaoBeneficio>();
	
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

	public Double getPontuacaoGeral() {
		return pontuacaoGeral;
	}

	public void setPontuacaoGeral(Double pontuacaoGeral) {
		this.pontuacaoGeral = pontuacaoGeral;
	}

	public Double getPontuacaoMoradia() {
		return pontuacaoMoradia;
	}

	public void setPontuacaoMoradia(Double pontuacaoMoradia) {
		this.pontuacaoMoradia = pontuacaoMoradia;
	}

	public String getDetalhesPontuacaoGeral() {
		return detalhesPontuacaoGeral;
	}

	public void setDetalhesPontuacaoGeral(String detalhesPontuacaoGeral) {
		this.detalhesPontuacaoGeral = detalhesPontuacaoGeral;
	}

	public String getDetalhesMoradia() {
		return detalhesMoradia;
	}

	public void setDetalhesMoradia(String detalhesMoradia) {
		this.detalhesMoradia = detalhesMoradia;
	}

	public String getDetalhesRendaPerCapta() {
		return detalhesRendaPerCapta;
	}

	public void setDetalhesRendaPerCapta(String detalhesRendaPerCapta) {
		this.detalhesRendaPerCapta = detalhesRendaPerCapta;
	}

	public String getDetalhesPontuacaoPerCapta() {
		return detalhesPontuacaoPerCapta;
	}

	public void setDetalhesPontuacaoPerCapta(String detalhesPontuacaoPerCapta) {
		this.detalhesPontuacaoPerCapta = detalhesPontuacaoPerCapta;
	}

	public String getParecer() {
		return parecer;
	}

	public void setParecer(String parecer) {
		this.parecer = parecer;
	}

	public Date getDataInclusao() {
		return dataInclusao;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public Date getDataEncerramento() {
		return dataEncerramento;
	}

	public void setDataEncerramento(Date dataEncerramento) {
		this.dataEncerramento = dataEncerramento;
	}

	public Integer getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}

	/**
	 * Returns the live list, not a copy; adding to or removing from it changes this object
	 * directly.
	 */
	public List<PontuacaoBeneficio> getBeneficios() {
		return beneficios;
	}

	/**
	 * Keeps the caller's list reference as given, so later changes to that list show up here, and
	 * null is accepted.
	 */
	public void setBeneficios(List<PontuacaoBeneficio> beneficios) {
		this.beneficios = beneficios;
	}

	public Double getRendaPerCapta() {
		return rendaPerCapta;
	}

	public void setRendaPerCapta(Double rendaPerCapta) {
		this.rendaPerCapta = rendaPerCapta;
	}

	public Double getPercentualPerCapta() {
		return percentualPerCapta;
	}

	public void setPercentualPerCapta(Double percentualPerCapta) {
		this.percentualPerCapta = percentualPerCapta;
	}

	public Double getPontuacaoQuestionario() {
		return pontuacaoQuestionario;
	}

	public void setPontuacaoQuestionario(Double pontuacaoQuestionario) {
		this.pontuacaoQuestionario = pontuacaoQuestionario;
	}

	public String getDetalhesPontuacaoQuestionario() {
		return detalhesPontuacaoQuestionario;
	}

	public void setDetalhesPontuacaoQuestionario(
			String detalhesPontuacaoQuestionario) {
		this.detalhesPontuacaoQuestionario = detalhesPontuacaoQuestionario;
	}

	public String getJustificativaEncerramento() {
		return justificativaEncerramento;
	}

	public void setJustificativaEncerramento(String justificativaEncerramento) {
		this.justificativaEncerramento = justificativaEncerramento;
	}
	
	
}
