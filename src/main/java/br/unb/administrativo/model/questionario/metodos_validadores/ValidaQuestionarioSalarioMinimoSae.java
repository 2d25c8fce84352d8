/*
 * Checks the answer to the minimum-wage year question: it finds the question by unique name and
 * requires its answer to be a four-digit number. It also rejects a value already stored for that
 * question by another answer item. It returns true or throws an Exception with a user-facing
 * message.
 */
package br.unb.administrativo.model.questionario.metodos_validadores;

import br.erlangms.EmsValidationException;
import br.unb.administrativo.model.questionario.Pergunta;
import br.unb.administrativo.model.questionario.Resposta;
import br.unb.administrativo.model.questionario.RespostaItem;
import br.unb.administrativo.service.questionario.QuestionarioApplication;

import java.util.List;

public class ValidaQuestionarioSalarioMinimoSae {

	public boolean validaQuestionarioSalarioMinimoSae(Resposta resposta) throws Exception  {
		
		Integer idPerguntaEncontrada = null;
		EmsValidationException erro = new EmsValidationException();
		
		List<Pergunta> listaPerguntas = QuestionarioApplication.getInstance().getPerguntaService().getPerguntasFromQuestionario(resposta.getQuestionario());
		
		// The first question whose lower-cased, trimmed unique name matches wins.
		for(Pergunta pergunta : listaPerguntas) {
					
			if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().toLowerCase().trim().equals("sae_ano_salario_minimo")){
				idPerguntaEncontrada = pergunta.getId();
				break;
			}
			
		}
	
		// Items for other questions are skipped, and only the first item for the target question
		// is checked because of the break at the end of the body. If the question was not found,
		// no item is checked and the throw after the loop fires.
		for(RespostaItem item : resposta.getListaRespostaItem()) {
			
			if(idPerguntaEncontrada == null || idPerguntaEncontrada.intValue() != item.getPergunta().intValue()) {
				continue;
			}
			
			if(item.getNumero() == null) {
				throw new Exception("A pergunta 'sae_ano_salario_minimo' deve ser um campo númerico inteiro.");
			}
			// The digit count uses the truncated integer part, so 2018.9 is checked as 2018 and
			// passes, while 999 fails.
			if(((item.getNumero().intValue())+"").length() != 4) {
				throw new Exception("A resposta: " + item.getNumero() + " não é válida. Deve ser um campo com 4 dígitos. Exemplo: '2018'");
			}
			
			List<RespostaItem> listaResposta = QuestionarioApplication.getInstance().getRespostaItemService().getListaRespostaItemPorPergunta(idPerguntaEncontrada);
			
			// Every stored answer to the question is compared. A match counts as a duplicate when
			// the current item is new (no id) or has a different id, so re-saving the same item
			// with its own value passes.
			for(RespostaItem itemResposta : listaResposta) {
				
				if(itemResposta.getNumero().equals(item.getNumero())) {
					if(item.getId() == null) {
						throw new Exception("Valor :" + itemResposta.getNumero() + " já foi cadastrado.");
					}
					if(item.getId() != null && item.getId().intValue() != itemResposta.getId().intValue()) {
						throw new Exception("Valor :" + itemResposta.getNumero() + " já foi cadastrado.");
					}
				}
				
			}
			break;
		}
		
		if(idPerguntaEncontrada == null) {
			throw new Exception("O formulário deve conter um campo cujo valor único seja 'sae_ano_salario_minimo'.");
		}
		
		if(erro.getErrors().size() > 0) {
			throw erro;
		}

		return true;
		
	}
	
}
