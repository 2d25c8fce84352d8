/*
 * JPA entity for one question, holding its statement, answer-type code, flags, ordering and length
 * limits. Fields marked transient (options, generic options, linked question, alert) live only in
 * memory, and JPA never reads them from or writes them to the table. The copy constructor lets
 * callers clone a question before changing it. Only the option list is rebuilt there, so the other
 * transient references stay shared between the copy and the original.
 */
package br.unb.administrativo.model.questionario;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "BDQuestionario.dbo.TB_Pergunta")
public class Pergunta implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The database identity column generates this key, so it stays null on a new instance until
	 * the entity is persisted.
	 */
	@Id
	@Column(name = "PerCodigo", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	@Column(name = "PerEnunciado", nullable = false, insertable = true, updatable = true)
	private String enunciado;

	@Column(name = "PerNomeUnico", nullable = true, insertable = true, updatable = true, length = 100)
	private String nomeUnico;

	@Column(name = "PerTipoResposta", nullable = false, insertable = true, updatable = true)
	private Integer tipoResposta;

	@Column(name = "PerObrigatoria", nullable = true, insertable = true, updatable = true)
	private Boolean obrigatoria;

	/**
	 * Unlike the other flags this is a primitive boolean. A new Pergunta starts with false and can
	 * never hold null, while the Boolean flags stay null until set.
	 */
	@Column(name = "PerAtiva", nullable = false, insertable = true, updatable = true)
	private boolean ativa;

	@Column(name = "PerFiltro", nullable = true, insertable = true, updatable = true)
	private Boolean filtro;

	@Column(name = "PerDescricaoCombo", nullable = true, insertable = true, updatable = true)
	private Boolean descricaoCombo;

	@Column(name = "PerRespostaBloqueada", nullable = true, insertable = true, updatable = true)
	private Boolean respostaBloqueada;

	@Column(name = "PerPreenchimentoAutomatico", nullable = true, insertable = true, updatable = true)
	private Boolean preenchimentoAutomatico;

	@Column(name = "PerOrdem", nullable = true, insertable = true, updatable = true)
	private Integer ordem;

	@Column(name = "PerTamanhoMinimo", nullable = true, insertable = true, updatable = true)
	private Integer tamanhoMinimo;

	@Column(name = "PerTamanhoMaximo", nullable = true, insertable = true, updatable = true)
	private Integer tamanhoMaximo;

	@Column(name = "PerInstrucao", nullable = true, insertable = true, updatable = true)
	private String instrucao;

	/**
	 * The category is stored as a raw integer code, not as a relationship, so loading a question
	 * never loads a category object.
	 */
	@Column(name = "PerCatCodigo", nullable = false, insertable = true, updatable = true)
	private Integer categoria;

	/**
	 * Callers fill this list after loading, since it is transient. It is the only list the copy
	 * constructor rebuilds instead of sharing.
	 */
	@Transient
	private List<Opcao> opcoes;

	@Transient
	private List<OpcaoGenericaVO> opcoesGenericas;

	@Transient
	private PerguntaVinculada perguntaVinculada;

	@Transient
	private String alerta;

	/**
	 * JPA needs this no-argument constructor; it leaves every field at its default.
	 */
	public Pergunta() {
	}

	/**
	 * Copies field by field. Scalar and String fields are copied directly. opcoesGenericas and
	 * perguntaVinculada keep pointing to the same objects as the source, so changing their
	 * contents affects both. When the source's opcoes is null, the copy's list stays null; an
	 * empty source list yields a new empty list.
	 */
	public Pergunta(Pergunta copia) {
		this.id = copia.id;
		this.enunciado = copia.enunciado;
		this.nomeUnico = copia.nomeUnico;
		this.tipoResposta = copia.tipoResposta;
		this.obrigatoria = copia.obrigatoria;
		this.ativa = copia.ativa;
		this.filtro = copia.filtro;
		this.descricaoCombo = copia.descricaoCombo;
		this.respostaBloqueada = copia.respostaBloqueada;
		this.preenchimentoAutomatico = copia.preenchimentoAutomatico;
		this.ordem = copia.ordem;
		this.tamanhoMinimo = copia.tamanhoMinimo;
		this.tamanhoMaximo = copia.tamanhoMaximo;
		this.instrucao = copia.instrucao;
		this.categoria = copia.categoria;
		this.opcoesGenericas = copia.opcoesGenericas;
		this.perguntaVinculada = copia.perguntaVinculada;
		this.alerta = copia.alerta;
		// Each option passes through Opcao's copy constructor into a fresh ArrayList, so adding or
		// removing options on the copy leaves the source list untouched. For example, a source
		// with three options gives a new list of three new Opcao objects.
		if (copia.opcoes != null) {
			List<Opcao> novaLista = new ArrayList<>();
			for (Opcao opcao : copia.opcoes) {
				novaLista.add(new Opcao(opcao));
			}
			this.opcoes = novaLista;
		}
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getEnunciado() {
		return enunciado;
	}

	public void setEnunciado(String enunciado) {
		this.enunciado = enunciado;
	}

	public String getNomeUnico() {
		return nomeUnico;
	}

	public void setNomeUnico(String nomeUnico) {
		this.nomeUnico = nomeUnico;
	}

	public Integer getTipoResposta() {
		return tipoResposta;
	}

	public void setTipoResposta(Integer tipoResposta) {
		this.tipoResposta = tipoResposta;
	}

	public Boolean getObrigatoria() {
		return obrigatoria;
	}

	public void setObrigatoria(Boolean obrigatoria) {
		this.obrigatoria = obrigatoria;
	}

	public boolean isAtiva() {
		return ativa;
	}

	public void setAtiva(boolean ativa) {
		this.ativa = ativa;
	}

	public Boolean getFiltro() {
		return filtro;
	}

	public void setFiltro(Boolean filtro) {
		this.filtro = filtro;
	}

	public Boolean getDescricaoCombo() {
		return descricaoCombo;
	}

	public void setDescricaoCombo(Boolean descricaoCombo) {
		this.descricaoCombo = descricaoCombo;
	}

	public void setRespostaBloqueada(Boolean respostaBloqueada) {
		this.respostaBloqueada = respostaBloqueada;
	}

	public void setPreenchimentoAutomatico(Boolean preenchimentoAutomatico) {
		this.preenchimentoAutomatico = preenchimentoAutomatico;
	}

	public Integer getOrdem() {
		return ordem;
	}

	public void setOrdem(Integer ordem) {
		this.ordem = ordem;
	}

	public Integer getTamanhoMinimo() {
		return tamanhoMinimo;
	}

	public void setTamanhoMinimo(Integer tamanhoMinimo) {
		this.tamanhoMinimo = tamanhoMinimo;
	}

	public Integer getTamanhoMaximo() {
		return tamanhoMaximo;
	}

	public void setTamanhoMaximo(Integer tamanhoMaximo) {
		this.tamanhoMaximo = tamanhoMaximo;
	}

	public String getInstrucao() {
		return instrucao;
	}

	public void setInstrucao(String instrucao) {
		this.instrucao = instrucao;
	}

	public Integer getCategoria() {
		return categoria;
	}

	public void setCategoria(Integer categoria) {
		this.categoria = categoria;
	}

	public List<Opcao> getOpcoes() {
		return opcoes;
	}

	public void setOpcoes(List<Opcao> opcoes) {
		this.opcoes = opcoes;
	}

	public void setOpcoesGenericas(List<OpcaoGenericaVO> opcoesGenericas) {
		this.opcoesGenericas = opcoesGenericas;
	}

	public void setPerguntaVinculada(PerguntaVinculada perguntaVinculada) {
		this.perguntaVinculada = perguntaVinculada;
	}

	public void setAlerta(String alerta) {
		this.alerta = alerta;
	}

}
