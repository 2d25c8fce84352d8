/*
 * Pairs each label with an integer score and finds a constant by either value through a linear
 * scan of values().
 */
package br.unb.administrativo.model.editaldpg;

public enum PontuacaoMencaoDPGEnum {
	
	SS( "SS" , 10), 
	MS( "MS" , 7),
	MM( "MM" , 5 ),
	CC( "CC" , 5),
	MI( "MI" , -1 ),
	SR( "SR" , -1 );
		
	
	private int codigo;
	private String denominacao;
	
	/**
	 * The label comes first and the score second: SS("SS", 10) has codigo 10.
	 */
	PontuacaoMencaoDPGEnum( String denominacao, int codigo) {
		this.codigo = codigo;
		this.denominacao = denominacao;
	}
	
	public int getCodigo() {
		return codigo;
	} 
	
	public void setCodigo( int codigo ) {
		this.codigo = codigo;
	}
	
	public String getDenominacao() {
		return denominacao;
	}
	
	public void setDenominacao( String denominacao ) {
		this.denominacao = denominacao;
	}
	
	/**
	 * Scores repeat, so the first constant in declaration order wins: 5 gives MM, never CC, and -1
	 * gives MI, never SR; an unlisted value gives null.
	 */
	public static PontuacaoMencaoDPGEnum valorPorCodigo( int code ) {
		for( PontuacaoMencaoDPGEnum item : PontuacaoMencaoDPGEnum.values() ) {
			if( item.codigo == code ) {
				return item;
			}
		}
		return null;
	}
	
	/**
	 * Matches exactly and case-sensitively; a null or unknown label gives null.
	 */
	public static PontuacaoMencaoDPGEnum valorPorMencao( String mencao ) {
		for( PontuacaoMencaoDPGEnum item: PontuacaoMencaoDPGEnum.values() ) {
			if( item.denominacao.equals( mencao ) ) {
				return item;
			}
		}
		return null;
	}
}
