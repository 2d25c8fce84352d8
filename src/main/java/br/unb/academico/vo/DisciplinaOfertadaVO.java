/*
 * Result holder for a native query about an offered class, matched by the column aliases id,
 * cod_sipes, cod_disc, nome, turma, professor and vagas_ocup, so any query that feeds it must use
 * these names.
 */
package br.unb.academico.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Disciplina ofertada (turma) no período, preenchida por consulta nativa
 */
@Entity
public class DisciplinaOfertadaVO implements Serializable {

	private static final long serialVersionUID = -6048173205517390421L;

	/**
	 * Rows sharing an id become one managed instance within a persistence context, so the query
	 * must give each row a distinct id.
	 */
	@Id
	@Column(name = "id")
	private Integer id;

	@Column(name = "cod_sipes")
	private String codSipes;

	@Column(name = "cod_disc")
	private Integer codDisc;

	@Column(name = "nome")
	private String nome;

	@Column(name = "turma")
	private String turma;

	@Column(name = "professor")
	private String professor;

	@Column(name = "vagas_ocup")
	private Integer vagasOcup;

}
