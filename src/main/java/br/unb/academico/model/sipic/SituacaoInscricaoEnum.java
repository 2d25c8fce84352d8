/*
 * Defines the fixed set of enrollment statuses, each with a display label and a unique integer
 * code from 1 to 10. valorPorCodigo turns a stored integer back into its constant.
 */
package br.unb.academico.model.sipic;

public enum SituacaoInscricaoEnum {
	
	NaoConcluida("Não Concluída", 1),
	InscricaoEnviada("Inscrição Enviada", 2),
	NaoEnviada("Não Enviada", 3),	
		
	Atribuida("Atribuída", 4),
	EmAvaliacao("Em Avaliação", 5),
	Avaliada("Avaliada ", 6),
	
	ComRecurso("Com Recurso", 7),
	RecursoAtribuido("Recurso Atribuído", 8),
	RecursoEmAvaliacao("Recurso em Avaliação", 9),
	RecursoAvaliado("Recurso Avaliado", 10),
	;
	
	private int codigo;
	private String denominacao;
	
	// Constructor to be used by enum items
	private SituacaoInscricaoEnum(String denominacao, int codigo) {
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
	
	/**
	 * Scans values() linearly and returns the first constant whose code matches, for example 5
	 * gives EmAvaliacao. It returns null for any unknown code, such as 0 or 11.
	 */
	public static SituacaoInscricaoEnum valorPorCodigo(int code) {
	    for (SituacaoInscricaoEnum situacao : SituacaoInscricaoEnum.values()) {
	        if (situacao.codigo == code) {
	            return situacao;
	        }
	    }
	    return null;
	}

}
