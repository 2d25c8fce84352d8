/*
 * Routes questionnaire initialisation requests to helper classes. Each method builds a fresh
 * helper, passes the questionnaire and the matricula through unchanged, and returns the Resposta
 * the helper produces. No state is kept between calls, and any exception from a helper reaches the
 * caller.
 */
package br.unb.administrativo.model.questionario;

import br.unb.academico.model.sipic.InicializaSipic;
import br.unb.administrativo.model.questionario.metodos_inicializadores.InicializaAlunoDPG;
import br.unb.administrativo.model.questionario.metodos_inicializadores.InicializaSae;

public class MetodoInicializador {
		
	public Resposta inicializa_socioEconomico(Questionario questionario, String matricula) throws java.lang.Exception {
		return new InicializaSae().inicializa_socioEconomico(questionario, matricula); 
	}

	/**
	 * Both this method and inicializa_edital go to InicializaSipic, and each call creates its own
	 * new instance.
	 */
	public Resposta inicializa_planoTrabalho(Questionario questionario, String matricula) throws java.lang.Exception {
		return new InicializaSipic().inicializa_planoTrabalho(questionario, matricula); 
	}
	
	public Resposta inicializa_edital(Questionario questionario, String matricula) throws java.lang.Exception {
		return new InicializaSipic().inicializa_edital(questionario, matricula); 
	}	
	
	public Resposta inicializa_inscricao_aluno_dpg(Questionario questionario, String matricula) throws java.lang.Exception {
		return new InicializaAlunoDPG().inicializa_alunoDPG(questionario, matricula); 
	}	
}
