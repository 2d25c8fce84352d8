/*
 * Validation outcome of a DPG enrolment, each constant with a fixed numeric code: Deferido 1,
 * Indeferido 2.
 */
package br.unb.administrativo.model.editaldpg;

public enum StatusValidacaoInscricaoAlunoDPGEnum {
	
	Deferido( 1 ),
	Indeferido( 2 );
	
	private int codigo;
	
	StatusValidacaoInscricaoAlunoDPGEnum( int codigo ) {
		this.codigo = codigo;
	}
	
	public int getCodigo() {
		return codigo;
	}
	
}
