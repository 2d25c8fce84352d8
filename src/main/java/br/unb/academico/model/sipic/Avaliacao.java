/*
 * Maps one row of BDSipic.dbo.TB_Avaliacao: a numeric value with optional justification and
 * recurso text, tied to several integer codes, with an insertion timestamp. Fields marked
 * @Transient hold question text, instructions, answers, a maximum value, a flag and a unique name;
 * JPA neither reads nor writes them, so callers fill them after loading. Two public static maps,
 * keyed by item name, pair each item with a maximum score and a boolean flag, and are shared by
 * the whole program rather than stored per row.
 */
package br.unb.academico.model.sipic;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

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
@Table(name = "BDSipic.dbo.TB_Avaliacao")
public class Avaliacao implements Serializable {
	private static final long serialVersionUID = -4121261049751377228L;
	
	/**
	 * Null until the entity is inserted; IDENTITY generation means the database supplies
	 * AvlCodigo.
	 */
	@Id    
    @Column(name = "AvlCodigo", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	
	@Column(name = "AvlAtrCodigo", nullable = true, insertable = true, updatable = true)
    private Integer avlAtrCodigo;
	/**
	 * avlPerCodigo, avlValor and avlDataInclusao are the only columns mapped as non-nullable here,
	 * so a new row should have all three set before it is persisted.
	 */
	@Column(name = "AvlPerCodigo", nullable = false, insertable = true, updatable = true)
    private Integer avlPerCodigo;
	@Column(name = "AvlValor", nullable = false, insertable = true, updatable = true)
    private Double avlValor;
	@Column(name = "AvlJustificativa", nullable = true, insertable = true, updatable = true)
    private String avlJustificativa;
	@Column(name = "AvlPTrCodigo", nullable = true, insertable = true, updatable = true)
    private Integer avlPTrCodigo;
	/**
	 * updatable = false keeps this column out of UPDATE statements, so the value written at insert
	 * stays in the database even if setAvlDataInclusao is called later.
	 */
	@Column(name = "AvlDataInclusao", nullable = false, insertable = true, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
    private Date avlDataInclusao;
	@Column(name = "AvlRecurso", nullable = true, insertable = true, updatable = true)
    private String avlRecurso;

	/**
	 * These fields are skipped by JPA but, lacking the Java transient keyword, are still written
	 * by Java serialization.
	 */
	@Transient
	private String textoPergunta;
	@Transient
	private String textoInstrucao;
	@Transient
	private String textoResposta;
	@Transient
	private Double valorMaximo;
	@Transient
	private Boolean perguntaAvaliada;
	@Transient
	private String nomeUnico;
	/**
	 * Static fields are never persisted by JPA. The map is public, non-final and built by
	 * double-brace initialization, which makes an anonymous HashMap subclass; any caller's put or
	 * remove changes it for every reader. A HashMap keeps no insertion order, so iteration does
	 * not follow the order listed.
	 */
	@Transient
	public static HashMap<String, Object[]> itens = new HashMap<String,Object[]>(){{
		// Each value is a two-element array read by position: index 0 is a Double and index 1 a
		// Boolean. Here the seven entries flagged true carry nonzero values, summing 10 + 5 + 5 +
		// 10 + 10 + 5 + 5 = 50, and every entry flagged false carries 0.0.
		put("sipic_titulo_projeto", new Object[]{0.0, false});
		put("sipic_problema_objetivo", new Object[]{10.0, true});
		put("sipic_justificativa", new Object[]{5.0, true});
		put("sipic_metodologia", new Object[]{5.0, true});
		put("sipic_plano_trabalho_titulo", new Object[]{0.0, false});
		put("sipic_plano_trabalho_adequacao", new Object[]{10.0, true});
		put("sipic_plano_trabalho_viabilidade", new Object[]{10.0, true});
		put("sipic_plano_trabalho_cronograma", new Object[]{5.0, true});
		// Twelve numbered activity entries, all with 0.0 and false.
		put("sipic_plano_atividade_1", new Object[]{0.0, false});
		put("sipic_plano_atividade_2", new Object[]{0.0, false});
		put("sipic_plano_atividade_3", new Object[]{0.0, false});
		put("sipic_plano_atividade_4", new Object[]{0.0, false});
		put("sipic_plano_atividade_5", new Object[]{0.0, false});
		put("sipic_plano_atividade_6", new Object[]{0.0, false});
		put("sipic_plano_atividade_7", new Object[]{0.0, false});
		put("sipic_plano_atividade_8", new Object[]{0.0, false});
		put("sipic_plano_atividade_9", new Object[]{0.0, false});
		put("sipic_plano_atividade_10", new Object[]{0.0, false});
		put("sipic_plano_atividade_11", new Object[]{0.0, false});
		put("sipic_plano_atividade_12", new Object[]{0.0, false});
		put("sipic_plano_trabalho_justificativa", new Object[]{5.0, true});}
	};
	
	/**
	 * Holds all 21 keys of itens with the same values, plus five more, for 26 distinct keys. Its
	 * index-0 values sum to 60: the 50 from itens plus 5.0 each for sipic_ira_siac and
	 * sipic_plano_trabalho_experiencia_aluno.
	 */
	@Transient
	public static HashMap<String, Object[]> itensResultado = new HashMap<String,Object[]>(){{
		put("sipic_titulo_projeto", new Object[]{0.0, false});
		put("sipic_problema_objetivo", new Object[]{10.0, true});
		put("sipic_justificativa", new Object[]{5.0, true});
		put("sipic_metodologia", new Object[]{5.0, true});
		put("sipic_plano_trabalho_titulo", new Object[]{0.0, false});
		put("sipic_plano_trabalho_adequacao", new Object[]{10.0, true});
		put("sipic_plano_trabalho_viabilidade", new Object[]{10.0, true});
		put("sipic_plano_trabalho_cronograma", new Object[]{5.0, true});
		put("sipic_plano_atividade_1", new Object[]{0.0, false});
		put("sipic_plano_atividade_2", new Object[]{0.0, false});
		put("sipic_plano_atividade_3", new Object[]{0.0, false});
		put("sipic_plano_atividade_4", new Object[]{0.0, false});
		put("sipic_plano_atividade_5", new Object[]{0.0, false});
		put("sipic_plano_atividade_6", new Object[]{0.0, false});
		put("sipic_plano_atividade_7", new Object[]{0.0, false});
		put("sipic_plano_atividade_8", new Object[]{0.0, false});
		put("sipic_plano_atividade_9", new Object[]{0.0, false});
		put("sipic_plano_atividade_10", new Object[]{0.0, false});
		put("sipic_plano_atividade_11", new Object[]{0.0, false});
		put("sipic_plano_atividade_12", new Object[]{0.0, false});
		put("sipic_plano_trabalho_justificativa", new Object[]{5.0, true});
		put("sipic_aluno_siac", new Object[]{0.0, false});
		// Unlike in itens, this entry and sipic_plano_trabalho_experiencia_aluno pair a nonzero
		// value with false.
		put("sipic_ira_siac", new Object[]{5.0, false});
		put("sipic_matricula_siac", new Object[]{0.0, false});
		// A second put of an existing key replaces the earlier array; both arrays hold {0.0,
		// false}, so the map's contents and size stay the same.
		put("sipic_aluno_siac", new Object[]{0.0, false});
		put("sipic_plano_trabalho_link_lattes", new Object[]{0.0, false});
		put("sipic_plano_trabalho_experiencia_aluno", new Object[]{5.0, false});}
	};


	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}


	public Integer getAvlAtrCodigo() {
		return avlAtrCodigo;
	}

	public void setAvlAtrCodigo(Integer avlAtrCodigo) {
		this.avlAtrCodigo = avlAtrCodigo;
	}

	public Integer getAvlPerCodigo() {
		return avlPerCodigo;
	}

	public void setAvlPerCodigo(Integer avlPerCodigo) {
		this.avlPerCodigo = avlPerCodigo;
	}

	/**
	 * Returns a boxed Double that is null on an instance whose value has not been set or loaded.
	 */
	public Double getAvlValor() {
		return avlValor;
	}

	public void setAvlValor(Double avlValor) {
		this.avlValor = avlValor;
	}

	public String getAvlJustificativa() {
		return avlJustificativa;
	}

	public void setAvlJustificativa(String avlJustificativa) {
		this.avlJustificativa = avlJustificativa;
	}

	public Integer getAvlPTrCodigo() {
		return avlPTrCodigo;
	}

	public void setAvlPTrCodigo(Integer avlPTrCodigo) {
		this.avlPTrCodigo = avlPTrCodigo;
	}

	public Date getAvlDataInclusao() {
		return avlDataInclusao;
	}

	public void setAvlDataInclusao(Date avlDataInclusao) {
		this.avlDataInclusao = avlDataInclusao;
	}

	public String getTextoPergunta() {
		return textoPergunta;
	}

	public String getTextoInstrucao() {
		return textoInstrucao;
	}

	public void setTextoInstrucao(String textoInstrucao) {
		this.textoInstrucao = textoInstrucao;
	}

	public void setTextoPergunta(String textoPergunta) {
		this.textoPergunta = textoPergunta;
	}

	public String getTextoResposta() {
		return textoResposta;
	}

	public void setTextoResposta(String textoResposta) {
		this.textoResposta = textoResposta;
	}

	public Double getValorMaximo() {
		return valorMaximo;
	}

	public void setValorMaximo(Double valorMaximo) {
		this.valorMaximo = valorMaximo;
	}

	/**
	 * Boxed Boolean, so it can be null as well as true or false.
	 */
	public Boolean getPerguntaAvaliada() {
		return perguntaAvaliada;
	}

	public void setPerguntaAvaliada(Boolean perguntaAvaliada) {
		this.perguntaAvaliada = perguntaAvaliada;
	}

	public String getAvlRecurso() {
		return avlRecurso;
	}

	public void setAvlRecurso(String avlRecurso) {
		this.avlRecurso = avlRecurso;
	}

	public String getNomeUnico() {
		return nomeUnico;
	}

	public void setNomeUnico(String nomeUnico) {
		this.nomeUnico = nomeUnico;
	}
	
	
}
