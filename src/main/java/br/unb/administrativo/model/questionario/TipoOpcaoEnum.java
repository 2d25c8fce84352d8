/*
 * Option type constants, each with a fixed integer code from 1 to 4 in declaration order.
 */
package br.unb.administrativo.model.questionario;

public enum TipoOpcaoEnum {

	Entrada(1),
	RespostaQuestionario(2),
	Servico(3),
	Sitab(4),
	;

	private Integer codigo;

	private TipoOpcaoEnum(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getCodigo() {
		return codigo;
	}

}
