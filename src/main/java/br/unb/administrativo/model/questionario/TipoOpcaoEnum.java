package br.unb.administrativo.model.questionario;

public enum TipoOpcaoEnum {

	Entrada("Entrada", 1),
	RespostaQuestionario("Resposta Questionário", 2),
	Servico("Serviço", 3),
	Sitab("Sitab", 4),
	;

	private int codigo;
	private String denominacao;

	private TipoOpcaoEnum(String denominacao, int codigo) {
		this.codigo = codigo;
		this.denominacao = denominacao;
	}

	public int getCodigo() {
		return codigo;
	}

	public String getDenominacao() {
		return denominacao;
	}

}
