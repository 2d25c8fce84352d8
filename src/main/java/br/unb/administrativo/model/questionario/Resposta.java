/*
 * JPA entity for one questionnaire response, persisting the questionnaire code, user id, creation
 * timestamp and status code. Transient fields carry data that JPA never stores: the requested
 * status, the loaded questionnaire object, the answered items and files, and user login strings.
 */
package br.unb.administrativo.model.questionario;

import java.io.Serializable;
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

@Entity
@Table(name = "BDQuestionario.dbo.TB_Resposta")
public class Resposta implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key comes from a database identity column and stays null until the response is
	 * persisted.
	 */
	@Id
	@Column(name = "ResCodigo", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	/**
	 * Holds only the questionnaire's integer key. The full object, when needed, travels separately
	 * in questionarioObjeto.
	 */
	@Column(name = "ResQueCodigo", nullable = false, insertable = true, updatable = true)
	private Integer questionario;

	@Column(name = "ResIdUsuario", nullable = true, insertable = true, updatable = true)
	private Integer idUsuario;

	/**
	 * TIMESTAMP keeps both the date and the time of day in the column, not just the date.
	 */
	@Column(name = "ResDataCriacao", nullable = true, insertable = true, updatable = true)
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataCriacao;

	/**
	 * The stored status is kept apart from the transient situacaoTemp, so reading situacao never
	 * reflects a requested change that JPA has not persisted.
	 */
	@Column(name = "ResSituacao", nullable = true, insertable = true, updatable = true)
	private Integer situacao;

	// situação pedida no payload, aplicada na inclusão/alteração
	@Transient
	private Integer situacaoTemp;

	@Transient
	private Questionario questionarioObjeto;

	/**
	 * The answer items live only in memory here; JPA neither loads nor saves them with the
	 * response.
	 */
	@Transient
	private List<RespostaItem> listaRespostaItem;

	/**
	 * Transient like the item list, so files attached here are not written to the table when this
	 * entity is saved.
	 */
	@Transient
	private List<RespostaItemArquivo> listaRespostaItemArquivo;

	// login do usuário informado no filtro
	@Transient
	private String usuario;

	/**
	 * Transient login string, separate from the persisted numeric idUsuario.
	 */
	@Transient
	private String loginUsuario;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getQuestionario() {
		return questionario;
	}

	public void setQuestionario(Integer questionario) {
		this.questionario = questionario;
	}

	public Integer getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(Integer idUsuario) {
		this.idUsuario = idUsuario;
	}

	public Date getDataCriacao() {
		return dataCriacao;
	}

	public void setDataCriacao(Date dataCriacao) {
		this.dataCriacao = dataCriacao;
	}

	public Integer getSituacao() {
		return situacao;
	}

	public void setSituacao(Integer situacao) {
		this.situacao = situacao;
	}

	public Integer getSituacaoTemp() {
		return situacaoTemp;
	}

	public void setSituacaoTemp(Integer situacaoTemp) {
		this.situacaoTemp = situacaoTemp;
	}

	public Questionario getQuestionarioObjeto() {
		return questionarioObjeto;
	}

	public void setQuestionarioObjeto(Questionario questionarioObjeto) {
		this.questionarioObjeto = questionarioObjeto;
	}

	public List<RespostaItem> getListaRespostaItem() {
		return listaRespostaItem;
	}

	public void setListaRespostaItem(List<RespostaItem> listaRespostaItem) {
		this.listaRespostaItem = listaRespostaItem;
	}

	public void setListaRespostaItemArquivo(List<RespostaItemArquivo> listaRespostaItemArquivo) {
		this.listaRespostaItemArquivo = listaRespostaItemArquivo;
	}

	public String getUsuario() {
		return usuario;
	}

	public String getLoginUsuario() {
		return loginUsuario;
	}

	public void setLoginUsuario(String loginUsuario) {
		this.loginUsuario = loginUsuario;
	}

}
