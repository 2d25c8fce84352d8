/*
 * JPA entity for an answer option of a questionnaire question, stored with a database-generated
 * id. It holds display text, a type code, optional links to a support table or a service path, a
 * numeric answer value, a display order, an active flag and the ids of its question and
 * questionnaire. The copy constructor duplicates every field. RespostaItemRepository finds the
 * answer items that point to an option by its id.
 */
package br.unb.administrativo.model.questionario;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BDQuestionario.dbo.TB_Opcao")
public class Opcao implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "OpcCodigo", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	@Column(name = "OpcDescricao", nullable = true, insertable = true, updatable = true)
	private String descricao;

	/**
	 * The column is non-nullable, so an option must carry a type code when it is inserted.
	 */
	@Column(name = "OpcTipoOpcao", nullable = false, insertable = true, updatable = true)
	private Integer tipoOpcao;

	@Column(name = "OpcIdTabelaSitab", nullable = true, insertable = true, updatable = true)
	private Integer idTabelaSitab;

	@Column(name = "OpcCaminhoServico", nullable = true, insertable = true, updatable = true)
	private String caminhoServico;

	/**
	 * A nullable Float, so an option without a numeric value holds null rather than 0.
	 */
	@Column(name = "OpcValorResposta", nullable = true, insertable = true, updatable = true)
	private Float valorResposta;

	@Column(name = "OpcOrdem", nullable = true, insertable = true, updatable = true)
	private Integer ordem;

	/**
	 * A primitive boolean, so it can never be null, and a new Opcao stays inactive (false) until
	 * setAtiva(true) is called.
	 */
	@Column(name = "OpcAtiva", nullable = false, insertable = true, updatable = true)
	private boolean ativa;

	@Column(name = "OpcQueCodigo", nullable = true, insertable = true, updatable = true)
	private Integer idQuestionario;

	/**
	 * Non-nullable, so the owning question's id must be set before the option is inserted, while
	 * idQuestionario may stay null.
	 */
	@Column(name = "OpcPerCodigo", nullable = false, insertable = true, updatable = true)
	private Integer pergunta;

	/**
	 * An optional name of up to 100 characters, and nothing in this class checks that it is
	 * unique.
	 */
	@Column(name = "OpcNomeUnico", nullable = true, insertable = true, updatable = true, length = 100)
	private String nomeUnico;

	public Opcao() {
	}

	/**
	 * Copies all eleven fields, id included, so the copy carries the source's key. Every field is
	 * a string, a wrapper or a primitive, so the copy shares nothing that can be changed in place.
	 */
	public Opcao(Opcao copia) {
		this.id = copia.id;
		this.descricao = copia.descricao;
		this.tipoOpcao = copia.tipoOpcao;
		this.idTabelaSitab = copia.idTabelaSitab;
		this.caminhoServico = copia.caminhoServico;
		this.valorResposta = copia.valorResposta;
		this.ordem = copia.ordem;
		this.ativa = copia.ativa;
		this.idQuestionario = copia.idQuestionario;
		this.pergunta = copia.pergunta;
		this.nomeUnico = copia.nomeUnico;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Integer getTipoOpcao() {
		return tipoOpcao;
	}

	public void setTipoOpcao(Integer tipoOpcao) {
		this.tipoOpcao = tipoOpcao;
	}

	public void setIdTabelaSitab(Integer idTabelaSitab) {
		this.idTabelaSitab = idTabelaSitab;
	}

	public String getCaminhoServico() {
		return caminhoServico;
	}

	public void setCaminhoServico(String caminhoServico) {
		this.caminhoServico = caminhoServico;
	}

	public Float getValorResposta() {
		return valorResposta;
	}

	public void setValorResposta(Float valorResposta) {
		this.valorResposta = valorResposta;
	}

	public Integer getOrdem() {
		return ordem;
	}

	public void setOrdem(Integer ordem) {
		this.ordem = ordem;
	}

	public void setAtiva(boolean ativa) {
		this.ativa = ativa;
	}

	public Integer getIdQuestionario() {
		return idQuestionario;
	}

	public void setIdQuestionario(Integer idQuestionario) {
		this.idQuestionario = idQuestionario;
	}

	public Integer getPergunta() {
		return pergunta;
	}

	public void setPergunta(Integer pergunta) {
		this.pergunta = pergunta;
	}

	public String getNomeUnico() {
		return nomeUnico;
	}

	public void setNomeUnico(String nomeUnico) {
		this.nomeUnico = nomeUnico;
	}

}
