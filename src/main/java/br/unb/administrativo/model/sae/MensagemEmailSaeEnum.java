/*
 * Holds the fixed text pieces of the notification e-mail about the socioeconomic study, each
 * paired with a numeric code: subject, student and staff greetings, pre-footer and footer.
 */
package br.unb.administrativo.model.sae;

public enum MensagemEmailSaeEnum {

	Cabecalho(
			" Caro(a) estudante, \n"
					+ " \n Este e-mail é um alerta para informar que foram realizados novos registros em"
					+ " seu processo de Avaliação do Estudo Socioeconômico.\n \n",
					1),
			/**
			 * Codes don't follow declaration order (CabecalhoServidor is 4 but declared second),
			 * so ordinal() and getCodigo() differ.
			 */
			CabecalhoServidor(" Caro(a), ", 4), PreRodape("\n O acesso ao Sae é feito pelo endereço: "
					+ "www.saeweb.unb.br "
					, 5), Rodape("\n Por favor, não responda este e-mail. "
					+ " \n Diretoria de Desenvolvimento Social – DDS "
					+ "\n Decanato de Assuntos Comunitários - DAC ", 2), Assunto(
							"[SAEWeb] Atualização no processo de Avaliação do Estudo Socioeconômico",
							3);

	private int codigo;
	private String denominacao;

	/**
	 * Takes the text first, then the code.
	 */
	private MensagemEmailSaeEnum(String denominacao, int codigo) {
		this.codigo = codigo;
		this.denominacao = denominacao;
	}

	public int getCodigo() {
		return codigo;
	}

	/**
	 * Enum constants are shared singletons, so these setters change the value for every caller for
	 * the rest of the run.
	 */
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}

	public String getDenominacao() {
		return denominacao;
	}

	public void setDenominacao(String denominacao) {
		this.denominacao = denominacao;
	}

}
