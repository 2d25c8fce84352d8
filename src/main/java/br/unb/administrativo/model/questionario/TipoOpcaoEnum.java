package br.unb.administrativo.model.questionario;

public enum TipoOpcaoEnum {

	Entrada("Entrada", 1),
	RespostaQuestionario("Resposta Questionário", 2),
	Servico("Serviço", 3),
	Sitab("Sitab", 4),
	;

	private Integer codigo;
	private String denominacao;

	private TipoOpcaoEnum(String denominacao, Integer codigo) {
		this.codigo = codigo;
		this.denominacao = denominacao;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public String getDenominacao() {
		return denominacao;
	}

}
