/*
 * JPA entity for a file attached to a response item, persisting its name, type, inclusion
 * timestamp and raw bytes. The ids of the response, question and response item are transient. They
 * travel with the object in memory, but JPA does not store them in this table.
 */
package br.unb.administrativo.model.questionario;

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
@Table(name = "BDQuestionario.dbo.TB_RespostaItemArquivo")
public class RespostaItemArquivo implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "RIACodigo", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	@Column(name = "RIANomeArquivo", nullable = true, insertable = true, updatable = true)
	private String nomeArquivo;

	@Column(name = "RIATipo", nullable = true, insertable = true, updatable = true)
	private String tipo;

	@Column(name = "RIADataInclusao", nullable = true, insertable = true, updatable = true)
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataInclusao;

	/**
	 * The whole file content is mapped as a byte array column, so the entire content is held in
	 * memory whenever the entity is loaded or saved.
	 */
	@Column(name = "RIAArquivo", nullable = true, insertable = true, updatable = true)
	private byte[] arquivo;

	/**
	 * Links to the owning records, set by callers. JPA does not persist them, so they are null on
	 * an entity freshly read from the database.
	 */
	@Transient
	private Integer idResposta;

	@Transient
	private Integer idPergunta;

	@Transient
	private Integer idRespostaItem;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setNomeArquivo(String nomeArquivo) {
		this.nomeArquivo = nomeArquivo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public void setArquivo(byte[] arquivo) {
		this.arquivo = arquivo;
	}

	public Integer getIdResposta() {
		return idResposta;
	}

	public Integer getIdPergunta() {
		return idPergunta;
	}

	public void setIdPergunta(Integer idPergunta) {
		this.idPergunta = idPergunta;
	}

	public void setIdRespostaItem(Integer idRespostaItem) {
		this.idRespostaItem = idRespostaItem;
	}

}
