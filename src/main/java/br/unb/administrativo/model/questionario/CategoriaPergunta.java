/*
 * JPA entity for a questionnaire category, with a generated key, a required name of up to 100
 * characters and the id of its questionnaire. Its question list is transient, so JPA never loads
 * or saves it and the caller must fill it. The copy constructor makes a deep copy of that list,
 * copying each question in turn.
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
@Table(name = "BDQuestionario.dbo.TB_Categoria")
public class CategoriaPergunta implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "CatCodigo", nullable = false, insertable = true, updatable = true)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	@Column(name = "CatDenominacao", nullable = false, insertable = true, updatable = true, length = 100)
	private String denominacao;

	@Column(name = "CatQueCodigo", nullable = false, insertable = true, updatable = true)
	private Integer questionario;

	/**
	 * Starts as an empty list, so a new instance does not return null here unless setPerguntas is
	 * given null.
	 */
	@Transient
	private List<Pergunta> perguntas = new ArrayList<>();

	public CategoriaPergunta() {
	}

	public CategoriaPergunta(CategoriaPergunta copia) {
		this.id = copia.id;
		this.denominacao = copia.denominacao;
		this.questionario = copia.questionario;
		// A null or empty source list leaves this object's own empty list in place, so the copy
		// never shares the source's list. Otherwise each question is copied with Pergunta's copy
		// constructor into a new list.
		if (copia.perguntas != null && copia.perguntas.size() > 0) {
			List<Pergunta> novaLista = new ArrayList<>();
			for (Pergunta pergunta : copia.perguntas) {
				novaLista.add(new Pergunta(pergunta));
			}
			this.perguntas = novaLista;
		}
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

	public Integer getQuestionario() {
		return questionario;
	}

	public void setQuestionario(Integer questionario) {
		this.questionario = questionario;
	}

	public List<Pergunta> getPerguntas() {
		return perguntas;
	}

	public void setPerguntas(List<Pergunta> perguntas) {
		this.perguntas = perguntas;
	}

}
