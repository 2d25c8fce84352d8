/*
 * Validates one submitted answer set for a questionnaire and fills in its computed aid total. It
 * first resolves eight questions by unique name: three amounts, the total, the event location,
 * start and end dates, and the student identifier. It then gathers the matching answer items and
 * checks that a location option was chosen and at least one amount was given. Next it applies
 * enrollment and date rules, writes the sum of the amounts into the total item, and enforces a cap
 * chosen by the location option. Each failure throws an Exception with a user-facing message.
 */
package br.unb.administrativo.model.questionario.metodos_validadores;

import br.unb.academico.model.Aluno;
import br.unb.academico.model.DadosOpcao;
import br.unb.academico.model.NivelCursoEnum;
import br.unb.academico.service.AcademicoApplication;
import br.unb.administrativo.model.questionario.Opcao;
import br.unb.administrativo.model.questionario.Pergunta;
import br.unb.administrativo.model.questionario.Resposta;
import br.unb.administrativo.model.questionario.RespostaItem;
import br.unb.administrativo.service.questionario.QuestionarioApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ValidaQuestionarioInscricaoAlunoDPG {

	/**
	 * Returns true or throws; it never returns false. Questions are matched by unique name and
	 * answer items by question id. The questionnaire must define all eight names, or a
	 * configuration error is thrown before any answer is read.
	 */
	public boolean validaQuestionarioInscricaoAlunoDPG(Resposta resposta) throws Exception {
		
		List<Pergunta> listaPerguntas = QuestionarioApplication.getInstance().getPerguntaService().getPerguntasFromQuestionario(resposta.getQuestionario());
				
		Pergunta perguntaValorPassagem = null;
		Pergunta perguntaValorDiaria = null;
		Pergunta perguntaValorInscricao = null;
		Pergunta perguntaValorTotalAxilio = null;
		Pergunta perguntaLocalEvento = null;
		Pergunta perguntaDataInicioEvento = null;
		Pergunta perguntaDataFimEvento = null;
		Pergunta perguntaIdentificadorAluno = null;

		// Names are compared lower-cased and trimmed, so " DPG_Valor_Diaria" matches. If two
		// questions share a name, the later one in the list wins; each continue skips the
		// remaining comparisons once a name has matched.
		for(Pergunta pergunta : listaPerguntas) {
			
			if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().toLowerCase().trim().equals("dpg_valor_passagem")) {
				perguntaValorPassagem = pergunta;
				continue;
			}

			if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().toLowerCase().trim().equals("dpg_valor_diaria")) {
				perguntaValorDiaria = pergunta;
				continue;
			}

			if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().toLowerCase().trim().equals("dpg_valor_inscricao")) {
				perguntaValorInscricao = pergunta;
				continue;
			}

			if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().toLowerCase().trim().equals("dpg_total_auxilio")) {
				perguntaValorTotalAxilio = pergunta;
				continue;
			}

			if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().toLowerCase().trim().equals("dpg_local_evento")) {
				perguntaLocalEvento = pergunta;
				continue;
			}

			if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().toLowerCase().trim().equals("dpg_data_inicio_evento")) {
				perguntaDataInicioEvento = pergunta;
				continue;
			}

			if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().toLowerCase().trim().equals("dpg_data_fim_evento")) {
				perguntaDataFimEvento = pergunta;
				continue;
			}
			
			if(pergunta.getNomeUnico() != null && pergunta.getNomeUnico().toLowerCase().trim().equals("dpg_identificador_aluno")) {
				perguntaIdentificadorAluno = pergunta;
				continue;
			}
			
		}
		
		// Checked in this fixed order, so only the first missing name is reported.
		if(perguntaValorPassagem == null) {
			throw new Exception("A pergunta 'dpg_valor_passagem' não encontrada. Por favor, contacte o administrador do sistema.");
		}
		if(perguntaValorDiaria == null) {
			throw new Exception("A pergunta 'dpg_valor_diaria' não encontrada. Por favor, contacte o administrador do sistema.");
		}
		if(perguntaValorInscricao == null) {
			throw new Exception("A pergunta 'dpg_valor_inscricao' não encontrada. Por favor, contacte o administrador do sistema.");
		}
		if(perguntaValorTotalAxilio == null) {
			throw new Exception("A pergunta 'dpg_total_auxilio' não encontrada. Por favor, contacte o administrador do sistema.");
		}
		if(perguntaLocalEvento == null) {
			throw new Exception("A pergunta 'dpg_local_evento' não encontrada. Por favor, contacte o administrador do sistema.");
		}
		if(perguntaDataInicioEvento == null) {
			throw new Exception("A pergunta 'dpg_data_inicio_evento' não encontrada. Por favor, contacte o administrador do sistema.");
		}
		if(perguntaDataFimEvento == null) {
			throw new Exception("A pergunta 'dpg_data_fim_evento' não encontrada. Por favor, contacte o administrador do sistema.");
		}
		if(perguntaIdentificadorAluno == null) {
			throw new Exception("A pergunta 'dpg_identificador_aluno' não encontrada. Por favor, contacte o administrador do sistema.");
		}
		
		Double valorPassagem = null;
		Double valorDiaria = null;
		Double valorInscricao = null;
		RespostaItem itemValorTotal = null;
		RespostaItem itemDataInicio = null;
		RespostaItem itemDataFim = null;
		RespostaItem itemIdentificadorAluno = null;
		
		// Only the three amount answers are validated here, and only when an item for them exists.
		// An item with a null number throws, while an absent item leaves the value null, later
		// treated as zero. The other four items are only captured, and if several items answer the
		// same question the last one is kept.
		for(RespostaItem item : resposta.getListaRespostaItem()) {
		
			if(perguntaValorPassagem.getId().intValue() == item.getPergunta().intValue()) {
				this.validaPergunta(perguntaValorPassagem, item);
				valorPassagem = item.getNumero();
			}
			
			if(perguntaValorDiaria.getId().intValue() == item.getPergunta().intValue()) {
				this.validaPergunta(perguntaValorDiaria, item);
				valorDiaria = item.getNumero();
			}
			
			if(perguntaValorInscricao.getId().intValue() == item.getPergunta().intValue()) {
				this.validaPergunta(perguntaValorInscricao, item);
				valorInscricao = item.getNumero();
			}
			
			if(perguntaValorTotalAxilio.getId().intValue() == item.getPergunta().intValue()) {
				itemValorTotal = item;
			}

			if(perguntaDataInicioEvento.getId().intValue() == item.getPergunta().intValue()) {
				itemDataInicio = item;
			}
			
			if(perguntaDataFimEvento.getId().intValue() == item.getPergunta().intValue()) {
				itemDataFim = item;
			}
			
			if(perguntaIdentificadorAluno.getId().intValue() == item.getPergunta().intValue()) {
				itemIdentificadorAluno = item;
			}
			
		}
		
		RespostaItem itemLocalEvento = null;
		
		// A separate pass for the location answer which, unlike the loop above, keeps the first
		// matching item; that item must carry a selected option id.
		for(RespostaItem item : resposta.getListaRespostaItem()) {
			
			if(perguntaLocalEvento.getId().intValue() == item.getPergunta().intValue()) {
				itemLocalEvento = item;
				break;
			}
			
		}
		
		if(itemLocalEvento == null || (itemLocalEvento != null && itemLocalEvento.getOpcaoValor() == null)) {
			throw new Exception(perguntaLocalEvento.getEnunciado() + " deve ser um valor válido.");
		}
		
		// Any single amount is enough, for example only the registration value.
		if(valorPassagem == null && valorDiaria == null && valorInscricao == null) {
			throw new Exception("Deve existir pelo menos uma resposta para alguma das perguntas: Valor da Passagem, Valor da Diária e Valor da Inscrição");
		}
		
		// The chosen option id is resolved against the question's options to read its unique name.
		// The loop has no break, so a later option with the same id would win.
		List<Opcao> opcoesLocalEvento = QuestionarioApplication.getInstance().getOpcaoService().getOpcoesFromPergunta(perguntaLocalEvento.getId());
		
		Opcao opcaoRespondida = null;
		for(Opcao opcao : opcoesLocalEvento) {
			if(opcao.getId().intValue() == itemLocalEvento.getOpcaoValor().intValue()) {
				opcaoRespondida = opcao;
			}
		}
		
		if(opcaoRespondida == null) {
			throw new Exception("Erro ao encontrar valor da Opção da Pergunta: " + perguntaLocalEvento.getEnunciado());
		}
		
		// Only these three option names are accepted, and they also select the cap applied at the
		// end.
		if(!opcaoRespondida.getNomeUnico().equals("dpg_local_evento_opcao_brasil") 
				&& !opcaoRespondida.getNomeUnico().equals("dpg_local_evento_opcao_america_latina") 
				&& !opcaoRespondida.getNomeUnico().equals("dpg_local_evento_opcao_outros")) {
			throw new Exception("Erro ao encontrar o nome único das opções da pergunta "+ perguntaLocalEvento.getEnunciado() + ". Por favor, contacte o administrador do sistema.");
		}
		
		// Enrollment and date rules run before the total is computed, so date errors are reported
		// ahead of cap errors.
		this.validaRegraIngresso(itemDataInicio, itemDataFim, itemIdentificadorAluno);
		
		if(valorPassagem == null) {
			valorPassagem = Double.valueOf(0);
		}
		if(valorDiaria == null) {
			valorDiaria = Double.valueOf(0);
		}
		if(valorInscricao == null) {
			valorInscricao = Double.valueOf(0);
		}
		if(itemValorTotal == null) {
			throw new Exception("Erro ao carregar total do auxílio");
		}
		// Overwrites any number the total item carried with the computed sum, changing the passed
		// Resposta. Example: fare 1500, daily unanswered (0) and registration 600 give 2100, which
		// exceeds the Brazil cap below and throws.
		itemValorTotal.setNumero(valorPassagem + valorDiaria + valorInscricao);
		
		// The cap uses strict greater-than, so a total exactly at the limit passes.
		if(opcaoRespondida.getNomeUnico().equals("dpg_local_evento_opcao_brasil") && itemValorTotal.getNumero() > 2000) {
			throw new Exception("O total do auxílio concedido é de até R$ 2.000,00 (dois mil reais) para eventos no Brasil");
		} else if(opcaoRespondida.getNomeUnico().equals("dpg_local_evento_opcao_america_latina") && itemValorTotal.getNumero() > 3000) {
			throw new Exception("O total do auxílio concedido é de até R$ 3.000,00 (três mil reais) para eventos na América Latina e Caribe");
		} else if(opcaoRespondida.getNomeUnico().equals("dpg_local_evento_opcao_outros") && itemValorTotal.getNumero() > 6000) {
			throw new Exception("O total do auxílio concedido é de até R$ 6.000,00 (seis mil reais) para eventos nas demais regiões.");
		}

		return true;
	
	}
	
	/**
	 * Only checks that the item carries a number; sign and range are not checked.
	 */
	private void validaPergunta(Pergunta pergunta, RespostaItem item) throws Exception {
		
		if(item.getNumero() == null) {
			throw new Exception(pergunta.getEnunciado() + " deve ser um valor númerico válido.");
		}
		
	}
	
	/**
	 * Requires all three items. The student identifier is read from the item's text description
	 * and parsed as an integer, so non-numeric text raises NumberFormatException, which is not
	 * turned into one of the messages below.
	 */
	private void validaRegraIngresso(RespostaItem itemDataInicio, RespostaItem itemDataFim, RespostaItem itemIdentificadorAluno) throws Exception {

		if(itemIdentificadorAluno == null) {
			throw new Exception("Erro ao carregar identificador aluno");
		}
		if(itemDataInicio == null || itemDataInicio.getData() == null) {
			throw new Exception("Erro ao carregar data início do evento");
		}
		if(itemDataFim == null || itemDataFim.getData() == null) {
			throw new Exception("Erro ao carregar data fim do evento");
		}
		
		Aluno aluno = AcademicoApplication.getInstance().getAlunoService().findById(Integer.parseInt(itemIdentificadorAluno.getDescricao()));
		// The enrollment month comes from the student's current option data, looked up by the
		// student's id.
		DadosOpcao dadosOpcao = AcademicoApplication.getInstance().getDadosOpcaoService().findByMatriculaOpcaoAtual(aluno.getId());

		// anoMesIng vem no formato AAAAMM
		Integer anoInt = dadosOpcao.getAnoMesIng().intValue() / 100;
		// Example: month 7 gives mesInt 7, padded to "07" below so the dd/MM/yyyy pattern parses
		// it.
		Integer mesInt = dadosOpcao.getAnoMesIng().intValue() % 100;

		String ano = anoInt.toString();
		String mes = null;
		if (mesInt < 10) {
			mes = "0" + mesInt.toString();
		} else {
			mes = mesInt.toString();
		}

		try {

			// Fixed window for the event start date; both bounds are inclusive because only before
			// and after are tested.
			String dtInicioEventoStr = "01/09/2018";
			String dtFimEventoStr = "31/12/2018";

			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			
			Date dateIngresso = sdf.parse("01/" + mes + "/" + ano);

			Date dateInicialMaximaEdital = sdf.parse(dtInicioEventoStr);
			Date dateFinalMaximaEdital = sdf.parse(dtFimEventoStr);

			// Minimum-enrollment date: the first day of the enrollment month plus 12 months for
			// doctorate level, or 6 for any other level.
			Calendar ingressoSomado = Calendar.getInstance();
			ingressoSomado.setTime(dateIngresso);
			
			if (aluno.getNivel() == NivelCursoEnum.Doutorado.getCodigo()) {
				ingressoSomado.add(Calendar.MONTH, 12);
			} else {
				ingressoSomado.add(Calendar.MONTH, 6);
			}

			Date dataAtual = Calendar.getInstance().getTime();

			Date dataInicioEvento = itemDataInicio.getData();
			Date dataFimEvento = itemDataFim.getData();

			// Checks run in this order and the first failure wins: start not before the current
			// instant, end not before start, start inside the fixed window, then minimum
			// enrollment.
			if (dataInicioEvento.before(dataAtual)) {
				throw new Exception("Data do evento não pode ser anterior a data atual.");
			}
			
			if (dataFimEvento.before(dataInicioEvento)) {
				throw new Exception("Data fim do evento não pode ser anterior a data de início do evento.");
			}
			
			if (dataInicioEvento.before(dateInicialMaximaEdital)) {
				throw new Exception("Data início do evento não pode ser anterior a "+ dtInicioEventoStr + ".");
			}
			
			if (dataInicioEvento.after(dateFinalMaximaEdital)) {
				throw new Exception("Data início do evento não pode ser superior a "+ dtFimEventoStr + ".");
			}
			
			// Fails only when the enrollment-plus-minimum date falls after the event start, so
			// equal dates pass. Any level other than doctorate gets the master's message.
			dateIngresso = ingressoSomado.getTime();
			if (dateIngresso.after(dataInicioEvento)) {
				if (aluno.getNivel() == NivelCursoEnum.Doutorado.getCodigo()) {
					throw new Exception("Aluno de Doutorado deve ter no mínimo 12 (doze) meses de matrícula no curso até a data de início do evento.");
				} else {
					throw new Exception("Aluno de Mestrado deve ter no mínimo 6 (seis) meses de matrícula no curso até a data de início do evento.");
				}

			}
			
		} catch (ParseException e) {
			// Only date-parsing failures are converted here; the exceptions thrown inside the try
			// are not ParseException and propagate with their own messages.
			throw new Exception("Erro ao Converter Data.");
		}
		
	}
	
}
