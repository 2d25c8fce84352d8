/*
 * Answer type constants, each with a fixed integer code from 1 to 10 in declaration order.
 */
package br.unb.administrativo.model.questionario;

public enum TipoRespostaEnum {

	Subjetiva(1),
	Texto(2),
	EscolhaUma(3),
	MultiplaEscolha(4),
	Combo(5),
	Data(6),
	Inteiro(7),
	Decimal(8),
	Divisor(9),
	Arquivo(10),
	;

	private Integer codigo;

	private TipoRespostaEnum(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getCodigo() {
		return codigo;
	}

}
