/*
 * Checks a professor questionnaire answer by finding the question whose trimmed, lower-cased
 * statement is "matrícula" and requiring each answer item for that question to hold exactly five
 * characters. It throws on a wrong length or when no such question exists, and returns true once a
 * valid item is found.
 */
package br.unb.administrativo.model.questionario.metodos_validadores;

import br.erlangms.EmsValidationException;
import br.unb.administrativo.model.questionario.Pergunta;
import br.unb.administrativo.model.questionario.Resposta;
import br.unb.administrativo.model.questionario.RespostaItem;
import br.unb.administrativo.service.questionario.QuestionarioApplication;

import java.util.List;
import java.util.Objects;

public class ValidaQuestionarioProfessor {

	public boolean questionarioProfessorValidacao(Resposta resposta) throws Exception {
		
		Boolean retorno = false;
		Integer perguntaEncontrada = null;
		EmsValidationException erro = new EmsValidationException();
		
		List<Pergunta> listaPerguntas = QuestionarioApplication.getInstance().getPerguntaService().getPerguntasFromQuestionario(resposta.getQuestionario());
		
		for(Pergunta pergunta : listaPerguntas) {
			
			// If several questions match, the last one's id is kept.
			if(pergunta.getEnunciado().toLowerCase().trim().equals("matrícula")){
				perguntaEncontrada = pergunta.getId();
			}
			
		}
		
		for(RespostaItem item : resposta.getListaRespostaItem()) {
			
			if(Objects.equals(perguntaEncontrada, item.getPergunta())) {
				if(item.getDescricao().length() != 5) {
					throw new Exception("A matrícula deve conter 5 caracteres.");
				}
				retorno = true;
			}
			
		}
		
		if(perguntaEncontrada == null) {
			throw new Exception("O formulário deve conter um campo 'Matrícula'.");
		}
		
		if(erro.getErrors().size() > 0) {
			throw erro;
		}
		
		// Stays false when the question exists but the answer has no item for it.
		return retorno;

	}

}
