package br.unb.academico.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Opção (habilitação) cursada pelo aluno, com créditos e IRA, preenchida por consulta nativa
 */
@Entity
public class OpcaoHabilitacaoVO implements Serializable {

	private static final long serialVersionUID = 5520917438820461937L;

	@Id
	@Column(name = "id")
	private Integer id;

	@Column(name = "nome")
	private String nome;

	@Column(name = "exigidos")
	private Integer exigidos;

	@Column(name = "obtidos")
	private Integer obtidos;

	@Column(name = "ira")
	private Double ira;

	public String getNome() {
		return nome;
	}

}
