/*
 * JPA entity for TB_ValidacaoInscricaoAluno that records a status, a justification text, an
 * optional tipoValidacao, opening and closing timestamps, an optional usuario and an optional
 * codigoInscricaoAluno. Unlike InscricaoAlunoDPG and PrestacaoAlunoDPG, this table declares no
 * unique constraint, so several rows may carry the same codigoInscricaoAluno. The references are
 * plain integer columns, not associations, so nothing here joins or checks them. The database
 * assigns the id on insert.
 */
package br.unb.administrativo.model.editaldpg;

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
@Table(name = "BDEditalDPG.dbo.TB_ValidacaoInscricaoAluno")
public class ValidacaoInscricaoAlunoDPG implements Serializable {
	
	private static final long serialVersionUID = 4493631805505040998L;

	/**
	 * Null on a new instance until the identity column assigns it on insert.
	 */
	@Id
	@Column(name = "VInCodigo", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

	
	/**
	 * Declared not null, with default insert and update rights, so status has to be set before the
	 * first save.
	 */
	@Column(name = "VInStatus", nullable = false)
	private Integer status;
	
	/**
	 * Also declared not null, so some text has to be stored whatever value status holds.
	 */
	@Column(name = "VInJustificativaIndeferimento", nullable = false, insertable = true, updatable = true)
	private String justificativaIndeferimento;
	
	@Column(name = "VInTipoValidacao", nullable = true, insertable = true, updatable = true)
	private Integer tipoValidacao;
	
	/**
	 * Both timestamps are not-null columns that this class never fills, so dataInclusao and
	 * dataEncerramento have to be set before saving.
	 */
	@Column(name = "VInDataInclusao", nullable = false, insertable = true, updatable = true)
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataInclusao;
	
	@Column(name = "VInDataEncerramento", nullable = false, insertable = true, updatable = true)
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataEncerramento;
	
	@Column(name = "VInIdUsuario", nullable = true, insertable = true, updatable = true)
	private Integer usuario;
	
	/**
	 * Nullable integer, so a row can be saved with no codigoInscricaoAluno at all.
	 */
	@Column(name = "VInIAlCodigo", nullable = true, insertable = true, updatable = true)
	private Integer codigoInscricaoAluno;
	
	
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
	
	public String getJustificativaIndeferimento() {
		return justificativaIndeferimento;
	}

	public void setJustificativaIndeferimento(String justificativaIndeferimento) {
		this.justificativaIndeferimento = justificativaIndeferimento;
	}
	
	public Integer getTipoValidacao() {
		return tipoValidacao;
	}

	public void setTipoValidacao(Integer tipoValidacao) {
		this.tipoValidacao = tipoValidacao;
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
	
	public Integer getUsuario() {
		return usuario;
	}

	public void setUsuario( Integer usuario) {
		this.usuario = usuario;
	}
	
	public Integer getCodigoInscricaoAluno() {
		return codigoInscricaoAluno;
	}

	public void setCodigoInscricaoAluno( Integer codigoInscricaoAluno ) {
		this.codigoInscricaoAluno = codigoInscricaoAluno;
	}
	

}
