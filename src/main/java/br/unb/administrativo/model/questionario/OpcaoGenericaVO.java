/*
 * Serializable pair of an id and a description with plain getters and setters and no persistence
 * mapping.
 */
package br.unb.administrativo.model.questionario;

import java.io.Serializable;

public class OpcaoGenericaVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;

	private String descricao;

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

}
