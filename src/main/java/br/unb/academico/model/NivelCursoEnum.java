package br.unb.academico.model;

public enum NivelCursoEnum {
	/**
	 * Nível do curso (Lista de valores possíveis): 2-Graduação, 5-Mestrado, 6-Doutorado, 8-Residência, 9 = Aluno especial Graduação, 10 = Aluno Especial Pós Graduação
	 */
	Graduacao("Graduação", 2), Mestrado("Mestrado", 5), Doutorado("Doutorado", 6), Residencia("Residência", 8), 
	AlunoEspecialGraduacao("Aluno Especial-Graduação", 9), AlunoEspecialPosGraduacao("Aluno Especial-Pós-Graduação", 10);
	
	private int codigo;
	private String denominacao;
	
	private NivelCursoEnum(String denominacao, int codigo) {
		this.codigo = codigo;
		this.denominacao = denominacao;
	}

	public int getCodigo() {
		return codigo;
	}

	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}

	public String getDenominacao() {
		return denominacao;
	}

	public void setDenominacao(String denominacao) {
		this.denominacao = denominacao;
	}
	
	public static NivelCursoEnum valorPorCodigo(int code) {
		for (NivelCursoEnum nivel : NivelCursoEnum.values()) {
			if (nivel.codigo == code) {
				return nivel;
			}
		}
		return null; // Enum não encontrado
	}
}
