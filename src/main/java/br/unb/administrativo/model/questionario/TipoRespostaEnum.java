package br.unb.administrativo.model.questionario;

public enum TipoRespostaEnum {

	Subjetiva("Subjetiva", 1),
	Texto("Texto", 2),
	EscolhaUma("Escolha Uma", 3),
	MultiplaEscolha("Múltipla Escolha", 4),
	Combo("Combo", 5),
	Data("Data", 6),
	Inteiro("Inteiro", 7),
	Decimal("Decimal", 8),
	Divisor("Divisor", 9),
	Arquivo("Arquivo", 10),
	;

	private Integer codigo;
	private String denominacao;

	private TipoRespostaEnum(String denominacao, Integer codigo) {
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
