/*
 * Kind of enrolment validation, each constant with a fixed numeric code: Tecnico 1, Academico 2.
 */
package br.unb.administrativo.model.editaldpg;

public enum TipoValidacaoInscricaoAlunoDPGEnum {
	
	Tecnico( 1 ),
	Academico( 2 );
	
	private int codigo;
	
	TipoValidacaoInscricaoAlunoDPGEnum( int codigo ) {
		this.codigo = codigo;
	}
	
	public int getCodigo() {
		return codigo;
	}
	
}
