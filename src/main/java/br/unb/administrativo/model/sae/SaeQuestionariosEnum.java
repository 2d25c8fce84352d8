/*
 * Three constants, each holding a fixed unique-name string returned by getDenominacao. Matching a
 * questionnaire's stored name against them compares these exact strings.
 */
package br.unb.administrativo.model.sae;

public enum SaeQuestionariosEnum {

	/**
	 * Nome único (nomeUnico) dos questionários do estudo socioeconômico
	 */
	EstudoPreliminar("estudo_preliminar"),
	DadosPessoais("dados_pessoais"),
	GrupoFamiliar("detalhamento_grupo_familiar");

	private String denominacao;

	private SaeQuestionariosEnum(String denominacao) {
		this.denominacao = denominacao;
	}

	public String getDenominacao() {
		return denominacao;
	}
}
