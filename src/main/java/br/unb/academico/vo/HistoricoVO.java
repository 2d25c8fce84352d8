/*
 * Plain serializable holder, not an entity, that a caller assembles through setters from a
 * student's id and name, the HEscolar rows and the option summaries. The setters keep the given
 * list references, so later changes to those lists show here.
 */
package br.unb.academico.vo;

import br.unb.academico.model.HEscolar;

import java.io.Serializable;
import java.util.List;

/**
 * Histórico do aluno: disciplinas cursadas e opções (habilitações)
 */
public class HistoricoVO implements Serializable {

	private static final long serialVersionUID = -1950283640172953318L;

	private Integer id;

	private String nome;

	private List<HEscolar> historicoEscolar;

	private List<OpcaoHabilitacaoVO> opcaoHabilitacao;

	public void setId(Integer id) {
		this.id = id;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public void setHistoricoEscolar(List<HEscolar> historicoEscolar) {
		this.historicoEscolar = historicoEscolar;
	}

	public void setOpcaoHabilitacao(List<OpcaoHabilitacaoVO> opcaoHabilitacao) {
		this.opcaoHabilitacao = opcaoHabilitacao;
	}

}
