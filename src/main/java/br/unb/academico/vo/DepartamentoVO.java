package br.unb.academico.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Departamento (órgão interno que oferta disciplinas), preenchido por consulta nativa
 */
@Entity
public class DepartamentoVO implements Serializable {

	private static final long serialVersionUID = 3127485612093476210L;

	@Id
	@Column(name = "id")
	private Integer id;

	@Column(name = "sigla")
	private String sigla;

	@Column(name = "nome")
	private String nome;

}
