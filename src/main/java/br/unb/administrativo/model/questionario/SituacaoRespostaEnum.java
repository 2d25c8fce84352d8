/*
 * Response status values, each pairing a display label with an integer code.
 */
package br.unb.administrativo.model.questionario;

public enum SituacaoRespostaEnum {

	NaoConcluida("Não Concluída", 1),
	Concluida("Concluída", 2),
	;

	private Integer codigo;
	private String denominacao;

	private SituacaoRespostaEnum(String denominacao, Integer codigo) {
		this.codigo = codigo;
		this.denominacao = denominacao;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public String getDenominacao() {
		return denominacao;
	}

	/**
	 * Scans values() in order and returns the constant whose code matches. For example, 2 gives
	 * Concluida, and an unknown code such as 0 gives null.
	 */
	public static SituacaoRespostaEnum valorPorCodigo(int code) {
		for (SituacaoRespostaEnum situacao : SituacaoRespostaEnum.values()) {
			if (situacao.codigo == code) {
				return situacao;
			}
		}
		return null;
	}

}
