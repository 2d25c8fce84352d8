/*
 * Lists status values, each with a display label and a distinct code from 1 to 9, and finds one by
 * code through a linear scan of values().
 */
package br.unb.administrativo.model.editaldpg;

public enum SituacaoInscricaoDPGEnum {
	
	Inscrito( "Inscrito" , 1 ), 
	IndeferidoTecnico( "Indeferido 1ª Etapa" , 2),
	IndeferidoAcademico( "Indeferido 2ª Etapa" , 3 ),
	DeferidoTecnico( "Deferido 1ª Etapa" , 4),
	DeferidoAcademico( "Deferido 2ª Etapa", 5),
	Deferido( "Deferido", 6 ),
	PrestacaoContas( "Prestação de Contas", 7 ),
	PrestacaoNaoAprovada( "Prestação de Contas Não Aprovada", 8 ),
	Finalizada( "Finalizada", 9 );
	
	
	
	private int codigo;
	private String denominacao;
	
	/**
	 * The label comes first and the code second, as in Inscrito("Inscrito", 1).
	 */
	SituacaoInscricaoDPGEnum( String denominacao, int codigo) {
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
	 * The codes are distinct, so each of 1 to 9 yields exactly one constant, while 0, 10 or any
	 * other number yields null.
	 */
	public static SituacaoInscricaoDPGEnum valorPorCodigo( int code ) {
		for( SituacaoInscricaoDPGEnum item : SituacaoInscricaoDPGEnum.values() ) {
			if( item.codigo == code ) {
				return item;
			}
		}
		return null;
	}
	
}
