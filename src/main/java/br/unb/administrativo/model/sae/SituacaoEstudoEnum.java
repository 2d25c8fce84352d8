/*
 * Six study status values, each with a display label and an int code from 1 to 6 in declaration
 * order.
 */
package br.unb.administrativo.model.sae;

public enum SituacaoEstudoEnum {

	NaoConcluida("Não Concluída", 1),
	EmAnalise("Em Análise", 2),
	ParaCorrecao("Para Correção", 3),
	Corrigido("Corrigido", 4),
	Homologado("Homologado", 5),
	Pontuado("Pontuado", 6);

	private int codigo;
	private String denominacao;

	private SituacaoEstudoEnum(String denominacao, int codigo) {
		this.codigo = codigo;
		this.denominacao = denominacao;
	}

	public int getCodigo() {
		return codigo;
	}

	public String getDenominacao() {
		return denominacao;
	}

	/**
	 * Scans values() in order: code 5 returns Homologado, and any code outside 1 to 6 returns
	 * null.
	 */
	public static SituacaoEstudoEnum valorPorCodigo(int code) {
		for (SituacaoEstudoEnum situacao : SituacaoEstudoEnum.values()) {
			if (situacao.codigo == code) {
				return situacao;
			}
		}
		return null;
	}
}
