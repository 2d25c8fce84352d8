/*
 * Maps a questionnaire row: its names, an optional validity window, its questionnaire type id, the
 * names stored for its validation and initialisation methods, and a set of nullable display flags.
 * The categories list is transient, so JPA never loads or saves it; it starts empty and is filled
 * by callers. The copy constructor copies every scalar field and rebuilds the category list
 * element by element, so a copy's list can be edited without touching the source's list.
 */
package br.unb.administrativo.model.questionario;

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

@Entity
@Table(name = "BDQuestionario.dbo.TB_Questionario")
public class Questionario implements Serializable {

	private static final long serialVersionUID = 5515922866139266680L;

	@Id
	@Column(name = "QueCodigo", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	@Column(name = "QueDenominacao", nullable = false, insertable = true, updatable = true, length = 100)
	private String denominacao;

	/**
	 * Required and unique across questionnaires, with the same 100-character cap as denominacao.
	 */
	@Column(name = "QueNomeUnico", nullable = false, insertable = true, updatable = true, unique= true, length = 100)	
	private String nomeUnico;

	/**
	 * Both dates are nullable timestamps, so a questionnaire may lack a start, an end, or both.
	 */
	@Column(name = "QueDataInicio", nullable = true, insertable = true, updatable = true)
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataInicio;

	@Column(name = "QueDataFim", nullable = true, insertable = true, updatable = true)
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataFim;
	
	/**
	 * Nullable text of up to 200 characters, declared unique across questionnaires;
	 * metodoInicializador below has the same constraints.
	 */
	@Column(name = "QueMetodoValidador", nullable = true, insertable = true, updatable = true, unique= true, length = 200)
	private String metodoValidador;
	
	@Column(name = "QueMetodoInicializador", nullable = true, insertable = true, updatable = true, unique= true, length = 200)
	private String metodoInicializador;
	
	/**
	 * A required type id stored as a bare integer, with no relationship mapping.
	 */
	@Column(name = "QueTQuCodigo", nullable = false, insertable = true, updatable = true)
	private Integer tipoQuestionario;
	
	/**
	 * The display flags use Boolean rather than boolean, so each can be null as well as true or
	 * false. Callers must handle null before unboxing.
	 */
	@Column(name = "QueMostrarCategoria", nullable = true, insertable = true, updatable = true)
	private Boolean mostrarCategoria;
	
	@Column(name = "QueMostrarUsuarioCriador", nullable = true, insertable = true, updatable = true)
	private Boolean mostrarUsuarioCriador;
	
	@Column(name = "QueMostrarDataCriacao", nullable = true, insertable = true, updatable = true)
	private Boolean mostrarDataCriacao;
	
	@Column(name = "QueMostrarPontuacao", nullable = true, insertable = true, updatable = true)
	private Boolean mostrarPontuacao;
	
	@Column(name = "QueMostrarSalvarConcluir", nullable = true, insertable = true, updatable = true)
	private Boolean mostrarSalvarConcluir;	
	
	@Column(name = "QueRespostaModal", nullable = true, insertable = true, updatable = true)
	private Boolean mostrarRespostaModal;
	
	@Column(name = "QueNaoCarregarResultadosIniciar", nullable = true, insertable = true, updatable = true)
	private Boolean naoCarregarResultadosIniciar;	
	
	/**
	 * Starts as an empty ArrayList so getCategorias returns a list on a fresh object, though
	 * setCategorias can still replace it with null.
	 */
	@Transient
	private List<CategoriaPergunta> categorias = new ArrayList<>();

	/**
	 * JPA needs this no-argument constructor to create instances when loading rows.
	 */
	public Questionario() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	
	public String getDenominacao() {
		return denominacao;
	}

	public void setDenominacao(String denominacao) {
		this.denominacao = denominacao;
	}

	public Date getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	public Date getDataFim() {
		return dataFim;
	}

	public void setDataFim(Date dataFim) {
		this.dataFim = dataFim;
	}
	
	public Integer getTipoQuestionario() {
		return tipoQuestionario;
	}

	public void setTipoQuestionario(Integer tipoQuestionario) {
		this.tipoQuestionario = tipoQuestionario;
	}

	/**
	 * Returns the live list, so adding to the result changes this questionnaire's categories.
	 */
	public List<CategoriaPergunta> getCategorias() {
		return categorias;
	}
	
	public void setCategorias(List<CategoriaPergunta> categorias) {
		this.categorias = categorias;
	}
	
	public String getMetodoValidador() {
		return metodoValidador;
	}

	public void setMetodoValidador(String metodoValidador) {
		this.metodoValidador = metodoValidador;
	}

	public String getMetodoInicializador() {
		return metodoInicializador;
	}

	public void setMetodoInicializador(String metodoInicializador) {
		this.metodoInicializador = metodoInicializador;
	}

	public String getNomeUnico() {
		return nomeUnico;
	}

	public void setNomeUnico(String nomeUnico) {
		this.nomeUnico = nomeUnico;
	}
	
	public Boolean getMostrarCategoria() {
		return mostrarCategoria;
	}

	public void setMostrarCategoria(Boolean mostrarCategoria) {
		this.mostrarCategoria = mostrarCategoria;
	}
	
	public Boolean getMostrarUsuarioCriador() {
		return mostrarUsuarioCriador;
	}

	public void setMostrarUsuarioCriador(Boolean mostrarUsuarioCriador) {
		this.mostrarUsuarioCriador = mostrarUsuarioCriador;
	}

	public Boolean getMostrarDataCriacao() {
		return mostrarDataCriacao;
	}

	public void setMostrarDataCriacao(Boolean mostrarDataCriacao) {
		this.mostrarDataCriacao = mostrarDataCriacao;
	}

	public Boolean getMostrarPontuacao() {
		return mostrarPontuacao;
	}

	public void setMostrarPontuacao(Boolean mostrarPontuacao) {
		this.mostrarPontuacao = mostrarPontuacao;
	}
	
	public Boolean getMostrarSalvarConcluir() {
		return mostrarSalvarConcluir;
	}

	public void setMostrarSalvarConcluir(Boolean mostrarSalvarConcluir) {
		this.mostrarSalvarConcluir = mostrarSalvarConcluir;
	}
	
	public Boolean getMostrarRespostaModal() {
		return mostrarRespostaModal;
	}

	public void setMostrarRespostaModal(Boolean mostrarRespostaModal) {
		this.mostrarRespostaModal = mostrarRespostaModal;
	}
	
	public Boolean getNaoCarregarResultadosIniciar() {
		return naoCarregarResultadosIniciar;
	}

	public void setNaoCarregarResultadosIniciar(Boolean naoCarregarResultadosIniciar) {
		this.naoCarregarResultadosIniciar = naoCarregarResultadosIniciar;
	}

	/**
	 * Copies field by field. The Date objects are shared with the source rather than cloned, so
	 * mutating a date through either object affects both.
	 */
	public Questionario(Questionario copia) {
		this.id = copia.id; 
		this.denominacao = copia.denominacao;
		this.nomeUnico = copia.nomeUnico;
		this.dataInicio = copia.dataInicio;
		this.dataFim = copia.dataFim;
		this.metodoValidador = copia.metodoValidador;
		this.metodoInicializador = copia.metodoInicializador;
		this.tipoQuestionario = copia.tipoQuestionario;
		this.mostrarCategoria = copia.mostrarCategoria;
		this.mostrarUsuarioCriador = copia.mostrarUsuarioCriador;
		this.mostrarDataCriacao = copia.mostrarDataCriacao;
		this.mostrarPontuacao = copia.mostrarPontuacao;
		this.mostrarSalvarConcluir = copia.mostrarSalvarConcluir;
		this.mostrarRespostaModal = copia.mostrarRespostaModal;
		this.naoCarregarResultadosIniciar = copia.naoCarregarResultadosIniciar;
		// When the source list is null or empty, this branch is skipped and the copy keeps the
		// fresh empty list from the field initialiser. For example, a source whose categorias is
		// null yields a copy whose getCategorias() returns an empty list, not null.
		if (copia.categorias != null && copia.categorias.size() > 0) {
			List<CategoriaPergunta> novaLista = new ArrayList<>(); 
			for (CategoriaPergunta categoriaPergunta : copia.categorias) {
				// Each category is rebuilt by constructing a new CategoriaPergunta from it, so the
				// two questionnaires never share category objects.
				novaLista.add(new CategoriaPergunta(categoriaPergunta));
			}
			this.categorias = novaLista;
		}
	}
	
}
