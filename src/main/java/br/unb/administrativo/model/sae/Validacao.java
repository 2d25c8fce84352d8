/*
 * Maps one validation entry for a study and a family group, optionally tied to a question, as a
 * JPA entity with a database-generated key. Every reference is a plain integer code, not an
 * association, so related rows are never fetched along with it. Three @Transient fields hold
 * question text and a validity flag for in-memory use; they are null after each load and ignored
 * on save.
 */
package br.unb.administrativo.model.sae;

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

/**
 * No equals or hashCode override, so two instances for the same row compare unequal unless they
 * are the same object.
 */
@Entity
@Table(name = "BDSae.dbo.TB_Validacao")
public class Validacao implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY: the database assigns the key, and id stays null until the insert runs.
	 */
	@Id
	@Column(name = "ValCodigo", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	/**
	 * Both codes are non-null columns but Integer wrappers, so a null can still sit in memory, and
	 * unboxing it throws NullPointerException.
	 */
	@Column(name = "ValESECodigo", nullable = false, insertable = true, updatable = true)
	private Integer codigoEstudoSocioEconomico;
	
	@Column(name = "ValGFaCodigo", nullable = false, insertable = true, updatable = true)
	private Integer codigoGrupoFamiliar;

	/**
	 * Nullable, so a record may carry no question code; code reading it as an int must test for
	 * null first.
	 */
	@Column(name = "ValPerCodigo", nullable = true, insertable = true, updatable = true)
	private Integer codigoPergunta;
	
	@Column(name = "ValDescricao", nullable = true, insertable = true, updatable = true)
	private String descricao;

	/**
	 * A nullable Boolean has three states, null, true and false; null is not the same as false,
	 * and unboxing it throws NullPointerException.
	 */
	@Column(name = "ValCorrigido", nullable = true, insertable = true, updatable = true)
	private Boolean corrigido;

	/**
	 * TIMESTAMP keeps date and time of day; the getter returns the stored mutable Date itself, so
	 * changing it in place alters this entity.
	 */
	@Column(name = "ValDataInclusao", nullable = false, insertable = true, updatable = true)
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataInclusao;

	/**
	 * Declared non-null, so the mapping expects a timestamp at insert even while corrigido is null
	 * or false.
	 */
	@Column(name = "ValDataCorrigido", nullable = false, insertable = true, updatable = true)
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataCorrigido;

	@Column(name = "ValIdUsuario", nullable = false, insertable = true, updatable = true)
	private Integer idUsuario;

	/**
	 * Transient: filled only through setters and never read from or written to the table.
	 */
	@Transient
	private String perguntaEnunciado;
	
	@Transient
	private String perguntaIdentificacao;
	
	/**
	 * Not persisted and not derived from any other field here; it stays null until a caller sets
	 * it.
	 */
	@Transient
	private Boolean validacaoValida;
	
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

	public Integer getCodigoPergunta() {
		return codigoPergunta;
	}

	public void setCodigoPergunta(Integer codigoPergunta) {
		this.codigoPergunta = codigoPergunta;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Boolean getCorrigido() {
		return corrigido;
	}

	public void setCorrigido(Boolean corrigido) {
		this.corrigido = corrigido;
	}

	public String getPerguntaEnunciado() {
		return perguntaEnunciado;
	}

	public void setPerguntaEnunciado(String perguntaEnunciado) {
		this.perguntaEnunciado = perguntaEnunciado;
	}

	public String getPerguntaIdentificacao() {
		return perguntaIdentificacao;
	}

	public void setPerguntaIdentificacao(String perguntaIdentificacao) {
		this.perguntaIdentificacao = perguntaIdentificacao;
	}

	public Integer getCodigoGrupoFamiliar() {
		return codigoGrupoFamiliar;
	}

	public void setCodigoGrupoFamiliar(Integer codigoGrupoFamiliar) {
		this.codigoGrupoFamiliar = codigoGrupoFamiliar;
	}

	public Date getDataInclusao() {
		return dataInclusao;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public Date getDataCorrigido() {
		return dataCorrigido;
	}

	public void setDataCorrigido(Date dataCorrigido) {
		this.dataCorrigido = dataCorrigido;
	}

	public Integer getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}

	public Boolean getValidacaoValida() {
		return validacaoValida;
	}

	public void setValidacaoValida(Boolean validacaoValida) {
		this.validacaoValida = validacaoValida;
	}

}
