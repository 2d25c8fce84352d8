/*
 * Routes response validation to validator classes. Each method creates a new validator, hands it
 * the Resposta and returns its boolean verdict unchanged. The class has no fields, so calls may
 * come in any order, and exceptions thrown by a validator propagate to the caller.
 */
package br.unb.administrativo.model.questionario;

import br.unb.academico.model.sipic.ValidaSipic;
import br.unb.administrativo.model.questionario.metodos_validadores.ValidaQuestionarioInscricaoAlunoDPG;
import br.unb.administrativo.model.questionario.metodos_validadores.ValidaQuestionarioProfessor;
import br.unb.administrativo.model.questionario.metodos_validadores.ValidaQuestionarioSalarioMinimoSae;

public class MetodoValidador {

	public boolean questionarioProfessorValidacao(Resposta resposta) throws java.lang.Exception {
		return new ValidaQuestionarioProfessor().questionarioProfessorValidacao(resposta);
	}
	
	public boolean validaQuestionarioSalarioMinimoSae(Resposta resposta) throws java.lang.Exception{
		return new ValidaQuestionarioSalarioMinimoSae().validaQuestionarioSalarioMinimoSae(resposta);		
	}

	public boolean validaQuestionarioInscricaoAlunoDPG(Resposta resposta) throws java.lang.Exception {
		return new ValidaQuestionarioInscricaoAlunoDPG().validaQuestionarioInscricaoAlunoDPG(resposta);
	}
	
	/**
	 * Unlike the other three, this validator comes from the academic sipic package.
	 */
	public boolean validaQuestionarioEdital(Resposta resposta) throws java.lang.Exception {
		return new ValidaSipic().validaQuestionarioEdital(resposta);
	}
}
