/*
 * Maps a link between an option id and a question id. Only the two ids are persisted. The Opcao
 * and Pergunta objects are transient companions a caller may attach, and nothing keeps them in
 * step with the ids.
 */
package br.unb.administrativo.model.questionario;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "BDQuestionario.dbo.TB_PerguntaVinculada")
public class PerguntaVinculada implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "PViCodigo", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	
	@Column(name = "PViOpcCodigo", nullable = false, insertable = true, updatable = true)
	private Integer idOpcao;
	
	/**
	 * The unique flag means a question id may appear in at most one row, while the same option id
	 * may repeat across rows.
	 */
	@Column(name = "PViPerCodigo", nullable = false, insertable = true, updatable = true, unique = true)
	private Integer idPergunta;
	
	/**
	 * Setting opcao does not change idOpcao, and setting pergunta does not change idPergunta; each
	 * pair must be set separately.
	 */
	@Transient
	private Opcao opcao;
	
	@Transient
	private Pergunta pergunta;
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getIdOpcao() {
		return idOpcao;
	}

	public void setIdOpcao(Integer idOpcao) {
		this.idOpcao = idOpcao;
	}

	public Integer getIdPergunta() {
		return idPergunta;
	}

	public void setIdPergunta(Integer idPergunta) {
		this.idPergunta = idPergunta;
	}

	public Opcao getOpcao() {
		return opcao;
	}

	public void setOpcao(Opcao opcao) {
		this.opcao = opcao;
	}
	
	public Pergunta getPergunta() {
		return pergunta;
	}

	public void setPergunta(Pergunta pergunta) {
		this.pergunta = pergunta;
	}	
	
}
