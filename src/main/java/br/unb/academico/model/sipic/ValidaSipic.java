/*
 * Validates a SIPIC questionnaire answer before it is accepted. Two helpers find, by first match,
 * a question id from its unique name and an answer item from a question id, returning null when
 * nothing matches. validaQuestionarioEdital uses them to require answers to the edital and
 * CPF/SIAPE questions, then loads the answering user's enrollments and counts those whose edital
 * answer picked the same option. Each failure is thrown as an Exception, so the method either
 * returns true or throws.
 */
package br.unb.academico.model.sipic;

import br.erlangms.EmsValidationException;
import br.unb.academico.service.sipic.SipicApplication;
import br.unb.administrativo.model.acesso.Usuario;
import br.unb.administrativo.model.questionario.Pergunta;
import br.unb.administrativo.model.questionario.Resposta;
import br.unb.administrativo.model.questionario.RespostaItem;
import br.unb.administrativo.service.acesso.AcessoApplication;
import br.unb.administrativo.service.questionario.QuestionarioApplication;

import java.util.List;

public class ValidaSipic {

	/**
	 * Returns the id of the first question whose unique name, lowercased and trimmed, equals
	 * nomeUnicoPergunta, or null if none does; the argument itself is not normalized, so callers
	 * pass it already lowercase, e.g. a stored ' SIPIC_Edital' matches 'sipic_edital'.
	 */
	public Integer recuperaIdPergunta(List<Pergunta> listaPerguntas, String nomeUnicoPergunta) {
		Integer idPergunta = null;

		for (Pergunta pergunta : listaPerguntas) {

			if (pergunta.getNomeUnico().toLowerCase().trim().equals(nomeUnicoPergunta)) {
				idPergunta = pergunta.getId();
				break;
			}

		}
		
		return idPergunta;

	}

	/**
	 * Returns the first item of the answer whose question id equals idPergunta, or null;
	 * idPergunta is unboxed, so it must be non-null, which validaQuestionarioEdital ensures by
	 * checking it first.
	 */
	public RespostaItem recuperaRespostaItemPergunta(Resposta resposta, Integer idPergunta) {
		RespostaItem itemPergunta = null;

		for (RespostaItem item : resposta.getListaRespostaItem()) {

			if (idPergunta.intValue() == item.getPergunta().intValue()) {
				itemPergunta = item;
				break;
			}
		}
		
		return itemPergunta;
	}
	
	public boolean validaQuestionarioEdital(Resposta resposta) throws Exception {
		Integer idPerguntaCpf = null;
		String valorCpfEnviado = null;

		Integer idPerguntaEdital = null;
		Integer valorEditalEnviado = null;

		Integer acumulaValorOpcaoEdital = 0;

		EmsValidationException ve = new EmsValidationException();

		List<Pergunta> listaPerguntas = QuestionarioApplication.getInstance().getPerguntaService()
				.getPerguntasFromQuestionario(resposta.getQuestionario());

		// verifica se escolheu o edital
		idPerguntaEdital = this.recuperaIdPergunta(listaPerguntas, "sipic_edital");
		// A question missing from the questionnaire and an unanswered one raise the same message.
		if (idPerguntaEdital == null) {
			throw new Exception("A pergunta 'sipic_edital' deve ser preenchida.");
		}

		RespostaItem respostaItemEdital = this.recuperaRespostaItemPergunta(resposta, idPerguntaEdital);
		if (respostaItemEdital == null) {
			throw new Exception("A pergunta 'sipic_edital' deve ser preenchida.");
		} else {
			valorEditalEnviado = respostaItemEdital.getOpcaoValor();

		}

		// verifica se o cpf/siape do docente foi informado
		idPerguntaCpf = this.recuperaIdPergunta(listaPerguntas, "sipic_cpf_sipes");
		if (idPerguntaCpf == null) {
			throw new Exception("A pergunta 'sipic_cpf_sipes' deve ser preenchida.");
		}

		RespostaItem respostaItemSiape = this.recuperaRespostaItemPergunta(resposta, idPerguntaCpf);
		if (respostaItemSiape == null) {
			throw new Exception("A pergunta 'sipic_cpf_sipes' deve ser preenchida.");
		} else {
			valorCpfEnviado = respostaItemSiape.getDescricao();
		}

		// Enrollments are looked up by the user's person id, not by the user id stored on the
		// answer.
		Usuario usuario = AcessoApplication.getInstance().getUsuarioService().findById(resposta.getIdUsuario());

		List<Inscricao> listaInscricoes = SipicApplication.getInstance().getInscricaoService()
				.buscarPorCodigoPessoa(usuario.getPesIdPessoa());

		// conta as inscricoes do docente no mesmo tipo de edital, sem contar a propria resposta
		for (Inscricao inscricao : listaInscricoes) {

			Resposta respostaCompletaEdital = QuestionarioApplication.getInstance().getRespostaService()
					.getRespostaCompleta(inscricao.getInsResEdital());

			for (RespostaItem itemRespostaEdital : respostaCompletaEdital.getListaRespostaItem()) {

				if (idPerguntaEdital.intValue() == itemRespostaEdital.getPergunta().intValue()) {

					if (itemRespostaEdital.getOpcaoValor().intValue() == valorEditalEnviado.intValue()) {

						// An answer without an id is new, so every matching enrollment counts; a
						// saved answer skips the enrollment whose edital answer is this very
						// answer, so validating an edit does not count itself.
						if (resposta.getId() == null) {
							acumulaValorOpcaoEdital++;
						} else {

							if (inscricao.getInsResEdital().intValue() != resposta.getId().intValue()) {
								acumulaValorOpcaoEdital++;
							}
						}
					}
				}
			}
		}

		// Example: two other enrollments chose option 3 and this answer also chooses 3, so the
		// count is 2 and it throws; with only one such enrollment it passes.
		if (acumulaValorOpcaoEdital >= 2) {
			throw new Exception(
					"Docente já realizou 2 inscrições para o tipo de edital escolhido. Escolha outro tipo de edital.");
		}

		return true;
	}

}
