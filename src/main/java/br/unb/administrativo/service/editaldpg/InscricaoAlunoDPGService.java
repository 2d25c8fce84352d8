/*
 * Manages student inscriptions for the DPG edital: it validates a student before an inscription is
 * started, scores the inscription, stores it, and works out the budget figures for a period. The
 * score adds the value of each chosen questionnaire option to the average of the student's graded
 * menções. Reads and writes go through the repository from EditalDPGInfra. Student, history and
 * questionnaire data come from the AcademicoApplication and QuestionarioApplication singletons.
 * insert and update recompute the score before saving, while updateSimples saves the object
 * unchanged.
 */
package br.unb.administrativo.service.editaldpg;

import br.erlangms.EmsValidationException;
import br.erlangms.IEmsRequest;
import br.unb.academico.model.Aluno;
import br.unb.academico.model.HEscolar;
import br.unb.academico.model.NivelCursoEnum;
import br.unb.academico.service.AcademicoApplication;
import br.unb.administrativo.infra.editaldpg.EditalDPGInfra;
import br.unb.administrativo.model.editaldpg.InscricaoAlunoDPG;
import br.unb.administrativo.model.editaldpg.OrcamentoInscricaoAlunoDPGVo;
import br.unb.administrativo.model.editaldpg.PontuacaoMencaoDPGEnum;
import br.unb.administrativo.model.editaldpg.SituacaoInscricaoDPGEnum;
import br.unb.administrativo.model.questionario.Opcao;
import br.unb.administrativo.model.questionario.Pergunta;
import br.unb.administrativo.model.questionario.Questionario;
import br.unb.administrativo.model.questionario.Resposta;
import br.unb.administrativo.model.questionario.RespostaItem;
import br.unb.administrativo.service.questionario.QuestionarioApplication;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class InscricaoAlunoDPGService {

	public InscricaoAlunoDPGService() {

	}

	public InscricaoAlunoDPG findById(int id) {
		return EditalDPGInfra.getInstance().getInscricaoAlunoDPGRepository()
				.findById(id);
	}

	/**
	 * Returns the repository rows matched by the request, each with its situation label and
	 * student name and RA filled in by preencherVariaviesTransient. Every row costs one student
	 * lookup.
	 */
	public List<InscricaoAlunoDPG> find(IEmsRequest request) {
		List<InscricaoAlunoDPG> lista = findByMap(request);

		lista.stream().forEach((inscricao) -> {
			preencherVariaviesTransient(inscricao);
		});
			
		return lista;
	}

	/**
	 * The repository returns raw column maps, and Jackson's convertValue turns each map into an
	 * InscricaoAlunoDPG. The map keys must match the bean's property names for the conversion to
	 * succeed.
	 */
	private List<InscricaoAlunoDPG> findByMap(IEmsRequest request) {
		List<Map<String, Object>> lista = EditalDPGInfra.getInstance().getInscricaoAlunoDPGRepository().findByMap(request);
		List<InscricaoAlunoDPG> novaLista = new LinkedList<InscricaoAlunoDPG>();
		
		for (Map<String, Object> object : lista) {
			ObjectMapper mapper = new ObjectMapper();
			InscricaoAlunoDPG pojo = mapper.convertValue(object, InscricaoAlunoDPG.class);
			novaLista.add(pojo);
		}

		return novaLista;
	}

	/**
	 * Recomputes pontuacao, detalhesPontuacao and the menção counters from the linked
	 * questionnaire response and the history before saving, so a changed response is reflected in
	 * the stored score.
	 */
	public InscricaoAlunoDPG update(InscricaoAlunoDPG inscricaoAlunoDPG) {
		inscricaoAlunoDPG = calculaPontuacao(inscricaoAlunoDPG);
		return EditalDPGInfra.getInstance().getInscricaoAlunoDPGRepository()
				.update(inscricaoAlunoDPG);

	}

	/**
	 * Saves without recomputing the score. PrestacaoAlunoDPGService uses it when it only changes
	 * the situation.
	 */
	public InscricaoAlunoDPG updateSimples(InscricaoAlunoDPG inscricaoAlunoDPG) {
		return EditalDPGInfra.getInstance().getInscricaoAlunoDPGRepository()
				.update(inscricaoAlunoDPG);

	}

	/**
	 * A new inscription always starts with the current timestamp and situation Inscrito,
	 * overwriting whatever the caller sent.
	 */
	public InscricaoAlunoDPG insert(InscricaoAlunoDPG inscricaoAlunoDPG) {
		Calendar now = Calendar.getInstance();
		inscricaoAlunoDPG.setDataInclusao(now.getTime());
		inscricaoAlunoDPG.setSituacao(SituacaoInscricaoDPGEnum.Inscrito.getCodigo());
		inscricaoAlunoDPG = calculaPontuacao(inscricaoAlunoDPG);
		inscricaoAlunoDPG = EditalDPGInfra.getInstance().getInscricaoAlunoDPGRepository()
				.insert(inscricaoAlunoDPG);
		// The email is sent only after the insert returns, and it uses the object the repository
		// returned.
		EditalDPGApplication.getInstance().getEmailEditalDPGService().enviarEmailInscricao(inscricaoAlunoDPG);
		return inscricaoAlunoDPG;
	}

	/**
	 * Builds the score in two parts. The first is the sum of valorResposta over every answered
	 * option that has one. The second is the average code of the student's menções that
	 * PontuacaoMencaoDPGEnum recognises. Options 2 and 3 plus menções coded 5 and 3 give 5 + 8/2 =
	 * 9. Throws if the response id given by getRespostaQuestionario cannot be loaded.
	 */
	private InscricaoAlunoDPG calculaPontuacao(InscricaoAlunoDPG inscricaoAlunoDPG) {
		Resposta resposta = QuestionarioApplication.getInstance().getRespostaService()
				.getRespostaCompleta(inscricaoAlunoDPG.getRespostaQuestionario());

		// Resets the score and the details string so that recalculating on update does not add to
		// the previous values.
		inscricaoAlunoDPG.setPontuacao(0f);
		inscricaoAlunoDPG.setDetalhesPontuacao("");
		for (RespostaItem item : resposta.getListaRespostaItem()) {

			// Free-text answers have no option and are skipped. Options without valorResposta add
			// nothing and leave no trace in the details.
			if (item.getOpcao() != null) {
				Opcao opcao = QuestionarioApplication.getInstance().getOpcaoService().findById(item.getOpcao());

				if (opcao.getValorResposta() != null) {
					inscricaoAlunoDPG.setPontuacao(inscricaoAlunoDPG.getPontuacao() + opcao.getValorResposta());
					inscricaoAlunoDPG.setDetalhesPontuacao(inscricaoAlunoDPG.getDetalhesPontuacao()
							+ opcao.getDescricao() + "= " + opcao.getValorResposta() + ";");
				}
			}
		}

		// Carregar Histórico
		List<HEscolar> listaHistorio = AcademicoApplication.getInstance().gethEscolarService()
				.findByMatricula(inscricaoAlunoDPG.getAluno());

		// Each recognised menção is appended as " XX=code", and the average is appended after the
		// loop.
		Float somaMencao = 0f;
		inscricaoAlunoDPG.setDetalhesPontuacao(inscricaoAlunoDPG.getDetalhesPontuacao() + "Menções: ");
		Integer quantidadeMencoesValidas = 0;
		// Resetar quantidade menção para caso atualização
		resetaQuantidadeMencao(inscricaoAlunoDPG);
		
		for (HEscolar historico : listaHistorio) {
			// Menções the enum does not recognise get a null result. They are left out of the sum,
			// the count and the per-menção counters.
			PontuacaoMencaoDPGEnum tipoEnum = PontuacaoMencaoDPGEnum.valorPorMencao(historico.getMencao());
			if (tipoEnum != null) {
				somaMencao += tipoEnum.getCodigo();
				inscricaoAlunoDPG.setDetalhesPontuacao(inscricaoAlunoDPG.getDetalhesPontuacao() + " "
						+ historico.getMencao() + "=" + tipoEnum.getCodigo());
				
				quantidadeMencoesValidas++;
				// Only the six menções listed in the switch have counters. A menção recognised by
				// the enum but absent from the switch still counts toward the average.
				inscricaoAlunoDPG = somarQuantidadeMencao(historico, historico.getMencao(), inscricaoAlunoDPG);
			}
		}

		// The guard avoids dividing by zero for a student with no recognised menções. In that case
		// the score is only the questionnaire part.
		if (quantidadeMencoesValidas > 0) {
			Float mediaMencao = (somaMencao / quantidadeMencoesValidas);

			inscricaoAlunoDPG.setPontuacao(inscricaoAlunoDPG.getPontuacao() + mediaMencao);
			inscricaoAlunoDPG.setDetalhesPontuacao(inscricaoAlunoDPG.getDetalhesPontuacao() + ";Média: " + somaMencao
					+ "/" + quantidadeMencoesValidas + "=" + mediaMencao);
		}

		return inscricaoAlunoDPG;
	}

	/**
	 * Increments the counter that matches the menção. A null counter starts at 1, because
	 * resetaQuantidadeMencao leaves unseen menções as null rather than 0.
	 */
	private InscricaoAlunoDPG somarQuantidadeMencao(HEscolar historico, String mencao,
			InscricaoAlunoDPG inscricaoAlunoDPG) {
		switch (mencao) {
		case "SS":
			if (inscricaoAlunoDPG.getQuantidadeSS() != null) {
				inscricaoAlunoDPG.setQuantidadeSS(inscricaoAlunoDPG.getQuantidadeSS() + 1);
			} else {
				inscricaoAlunoDPG.setQuantidadeSS(1);
			}
			break;
		case "MS":
			if (inscricaoAlunoDPG.getQuantidadeMS() != null) {
				inscricaoAlunoDPG.setQuantidadeMS(inscricaoAlunoDPG.getQuantidadeMS() + 1);
			} else {
				inscricaoAlunoDPG.setQuantidadeMS(1);
			}
			break;
		case "MM":
			if (inscricaoAlunoDPG.getQuantidadeMM() != null) {
				inscricaoAlunoDPG.setQuantidadeMM(inscricaoAlunoDPG.getQuantidadeMM() + 1);
			} else {
				inscricaoAlunoDPG.setQuantidadeMM(1);
			}
			break;
		case "CC":
			if (inscricaoAlunoDPG.getQuantidadeCC() != null) {
				inscricaoAlunoDPG.setQuantidadeCC(inscricaoAlunoDPG.getQuantidadeCC() + 1);
			} else {
				inscricaoAlunoDPG.setQuantidadeCC(1);
			}
			break;
		case "MI":
			if (inscricaoAlunoDPG.getQuantidadeMI() != null) {
				inscricaoAlunoDPG.setQuantidadeMI(inscricaoAlunoDPG.getQuantidadeMI() + 1);
			} else {
				inscricaoAlunoDPG.setQuantidadeMI(1);
			}
			break;
		case "SR":
			if (inscricaoAlunoDPG.getQuantidadeSR() != null) {
				inscricaoAlunoDPG.setQuantidadeSR(inscricaoAlunoDPG.getQuantidadeSR() + 1);
			} else {
				inscricaoAlunoDPG.setQuantidadeSR(1);
			}
			break;
		default:

		}

		return inscricaoAlunoDPG;
	}

	/**
	 * Counters are set to null, not zero, so a menção the student never received stays null in the
	 * stored record.
	 */
	private InscricaoAlunoDPG resetaQuantidadeMencao(InscricaoAlunoDPG inscricaoAlunoDPG) {
		inscricaoAlunoDPG.setQuantidadeSS(null);
		inscricaoAlunoDPG.setQuantidadeMS(null);
		inscricaoAlunoDPG.setQuantidadeMM(null);
		inscricaoAlunoDPG.setQuantidadeCC(null);
		inscricaoAlunoDPG.setQuantidadeMI(null);
		inscricaoAlunoDPG.setQuantidadeSR(null);

		return inscricaoAlunoDPG;
	}

	/**
	 * Prepares the inscription screen for a matrícula. Validation failures are thrown as
	 * EmsValidationException. If the student already has an inscription for the period, the stored
	 * one is returned. Otherwise a new, unsaved object is returned with the period and student
	 * fields filled.
	 */
	public InscricaoAlunoDPG inicializa(String matricula) {
		InscricaoAlunoDPG inscricao = new InscricaoAlunoDPG();

		// Validar Aluno
		Aluno aluno = AcademicoApplication.getInstance().getAlunoService().findByMatricula(matricula);
		// The period must be set first, because validaAluno parses inscricao.getPeriodo() as an
		// integer for the TGM check.
		inscricao = validaPeriodoAtual(inscricao);
		inscricao = validaAluno(aluno, inscricao);
		List<InscricaoAlunoDPG> lista = EditalDPGApplication.getInstance().getInscricaoAlunoDPGService()
				.findByInscricao(inscricao);
		// The lookup filters on the period and student just set. If several rows match, only the
		// first is used.
		if (lista != null && lista.size() > 0) {
			// Inscrição préviamente cadastrada
			inscricao = lista.get(0);
			return inscricao;
		} else {
			// Inscrição não criada
			return inscricao;
		}
	}

	private InscricaoAlunoDPG validaPeriodoAtual(InscricaoAlunoDPG inscricao) {
		inscricao.setPeriodo(recuperaPeriodoPos());
		return inscricao;
	}

	/**
	 * Returns a fixed period string. validaPeriodoAtual uses it, and so does recuperaOrcamento
	 * when no filter is given. validaAluno needs it to parse as an integer.
	 */
	public String recuperaPeriodoPos() {
		// TODO buscar o período atual - Chamar serviço
		return "20182";
	}

	/**
	 * Rejects, in this order, an unknown matrícula, a level other than Mestrado or Doutorado, and
	 * a student with TGM in the inscription's period. Only after all three checks pass are the
	 * student fields copied in.
	 */
	private InscricaoAlunoDPG validaAluno(Aluno aluno, InscricaoAlunoDPG inscricao) {
		if (aluno == null) {
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Nenhum aluno encontrado com essa matrícula.");
			throw erro;
		}

		if (aluno.getNivel() != NivelCursoEnum.Doutorado.getCodigo()
				&& aluno.getNivel() != NivelCursoEnum.Mestrado.getCodigo()) {
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Somente matrículas de Mestrado e Doutorado podem realizar a Inscrição.");
			throw erro;
		}

		// Verificar Trancamento de Disciplina
		if (AcademicoApplication.getInstance().getTrancamentoService()
				.isAlunoComTGM(aluno.getId(), Integer.parseInt(inscricao.getPeriodo()))) {
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Matrícula com TGM no período " + inscricao.getPeriodo()
					+ ". Somente matrículas sem TGM podem realizar a Inscrição.");
			throw erro;
		}

		inscricao.setAluno(aluno.getId());

		// A non-empty social name takes precedence over the civil name. Either one is trimmed.
		if (aluno.getNomeSocial() != null && !aluno.getNomeSocial().equals("")) {
			inscricao.setAlunoNome(aluno.getNomeSocial().trim());
		} else {
			inscricao.setAlunoNome(aluno.getNome().trim());
		}
		inscricao.setAlunoRa(aluno.getRegistroAcademico());

		return inscricao;
	}

	public List<InscricaoAlunoDPG> findByInscricao(InscricaoAlunoDPG inscricao) {
		return EditalDPGInfra.getInstance().getInscricaoAlunoDPGRepository().findByInscricao(inscricao);
	}

	/**
	 * Fills the display-only fields. A null situation is shown as Inscrito. Any other code is
	 * resolved through valorPorCodigo.
	 */
	private InscricaoAlunoDPG preencherVariaviesTransient(InscricaoAlunoDPG inscricao) {
		if (inscricao.getSituacao() == null) {
			inscricao.setSituacaoDenominacao(SituacaoInscricaoDPGEnum.Inscrito.getDenominacao());
		} else {
			inscricao.setSituacaoDenominacao(
					SituacaoInscricaoDPGEnum.valorPorCodigo(inscricao.getSituacao()).getDenominacao());
		}

		Aluno aluno = AcademicoApplication.getInstance().getAlunoService().findById(inscricao.getAluno());
		if (aluno != null) {
			if (aluno.getNomeSocial() != null && !aluno.getNomeSocial().equals("")) {
				inscricao.setAlunoNome(aluno.getNomeSocial().trim());
			} else {
				inscricao.setAlunoNome(aluno.getNome().trim());
			}
			inscricao.setAlunoRa(aluno.getRegistroAcademico());
		} else {
			// A missing student does not stop the listing. The row keeps the error text with its
			// id as its name, and its RA is left as it came.
			inscricao.setAlunoNome(
					"Matrícula Aluno não encontrado. Erro de inconsistência no banco, na inscrição" + inscricao.getId());
		}

		return inscricao;
	}

	/**
	 * A non-null filter is taken as the period. Otherwise the current period is used. The budget
	 * comes from the edital questionnaire, and consolidado and previsto come from the period's
	 * inscriptions.
	 */
	public OrcamentoInscricaoAlunoDPGVo recuperaOrcamento(String filter) {

		OrcamentoInscricaoAlunoDPGVo orcamento = new OrcamentoInscricaoAlunoDPGVo();

		String periodoAtual;
		if (filter != null) {
			periodoAtual = filter;
		} else {
			periodoAtual = EditalDPGApplication.getInstance().getInscricaoAlunoDPGService().recuperaPeriodoPos();
			// TODO Analizar a melhor forma de tratar o período
		}

		orcamento.setSemestreAno(periodoAtual);

		// Carregar dpg_edital_tipo_inscricao_aluno do questionario
		orcamento.setOrcamento(recuperaValorOrcamentoSemestreAno(periodoAtual));

		orcamento = recuperaValorPrevistoConsolidado(orcamento);
		return orcamento;
	}

	/**
	 * Finds the edital information response for this period and student inscription type, and
	 * returns its numeric answer to dpg_recursos_periodo. Throws if the questionnaire, the budget
	 * question or a value is missing.
	 */
	private Double recuperaValorOrcamentoSemestreAno(String periodoAtual) {

		Double valorOrcamento = null;
		Questionario questionario = QuestionarioApplication.getInstance().getQuestionarioService()
				.getQuestionarioPorNomeUnico("dpg_informacoes_edital");
		if (questionario == null) {
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Erro: Questionário dpg_informacoes_edital não encontrado ");
			throw erro;
		}

		Pergunta perguntaPeriodo = QuestionarioApplication.getInstance().getPerguntaService()
				.getPerguntaPorNomeUnico("dpg_edital_periodo");

		Pergunta perguntaTipoInscricao = QuestionarioApplication.getInstance().getPerguntaService()
				.getPerguntaPorNomeUnico("dpg_edital_tipo_inscricao");

		List<Opcao> opcoesTipo = QuestionarioApplication.getInstance().getOpcaoService()
				.getOpcoesFromPergunta(perguntaTipoInscricao.getId());

		Integer idOpcaoAluno = null;
		// The option is chosen by unique name. If several options share it, the last one wins.
		for (Opcao opcao : opcoesTipo) {
			if (opcao.getNomeUnico().equals("dpg_edital_tipo_inscricao_aluno")) {
				idOpcaoAluno = opcao.getId();
			}
		}

		// The filter response has two items: the period as the text answer to dpg_edital_periodo,
		// and the student-type option as the chosen value.
		Resposta respostaFiltro = new Resposta();
		respostaFiltro.setQuestionario(questionario.getId());
		respostaFiltro.setListaRespostaItem(new LinkedList<RespostaItem>());

		RespostaItem respostaItem = new RespostaItem();
		respostaItem.setDescricao(periodoAtual);
		respostaItem.setPergunta(perguntaPeriodo.getId());
		respostaFiltro.getListaRespostaItem().add(respostaItem);

		respostaItem = new RespostaItem();
		respostaItem.setOpcaoValor(idOpcaoAluno);

		respostaFiltro.getListaRespostaItem().add(respostaItem);

		List<Resposta> listaResposta = QuestionarioApplication.getInstance().getRespostaService()
				.filtrarPorResposta(respostaFiltro);

		Pergunta perguntaValorOrcamento = QuestionarioApplication.getInstance().getPerguntaService()
				.getPerguntaPorNomeUnico("dpg_recursos_periodo");
		if (perguntaValorOrcamento == null) {
			EmsValidationException erro = new EmsValidationException();
			erro.addError(
					"Erro: pergunta perguntaValorOrcamento não encontrada no questionário dpg_informacoes_edital.");
			throw erro;
		}

		// The break leaves only the inner loop. If several responses match, the value from the
		// last one in the list is kept.
		for (Resposta res : listaResposta) {
			for (RespostaItem item : res.getListaRespostaItem()) {
				if (item.getPergunta().intValue() == perguntaValorOrcamento.getId().intValue()) {
					valorOrcamento = item.getNumero();
					break;
				}
			}
		}

		if (valorOrcamento == null) {
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Erro ao carregar valor da dpg_recursos_periodo ");
			throw erro;
		}

		return valorOrcamento;
	}

	/**
	 * Returns the numeric answer to dpg_total_auxilio in the inscription's response, using the
	 * first matching item. Throws if there is none.
	 */
	private Double valorSolicitadoInscricao(Integer respostaQuestionario) {
		Pergunta perguntaTotalAuxilio = QuestionarioApplication.getInstance().getPerguntaService()
				.getPerguntaPorNomeUnico("dpg_total_auxilio");

		List<RespostaItem> respostas = QuestionarioApplication.getInstance().getRespostaItemService()
				.getListaRespostaItem(respostaQuestionario);

		RespostaItem itemEncontrado = respostas.stream()
				.filter(item -> (item.getPergunta().intValue() == perguntaTotalAuxilio.getId().intValue()))
				.findFirst().orElse(null);

		if (itemEncontrado != null) {
			return itemEncontrado.getNumero();
		} else {
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Erro carregar total da solicitação da resposta: " + respostaQuestionario);
			throw erro;
		}
	}

	/**
	 * Sums the requested amounts of the period's inscriptions. The filter has only the period set.
	 */
	private OrcamentoInscricaoAlunoDPGVo recuperaValorPrevistoConsolidado(OrcamentoInscricaoAlunoDPGVo orcamento) {
		Double valorConsolidado = 0.0;
		Double valorPrevisto = 0.0;

		// Carregar todas as incrições do período para somar o valor usado
		// Consolidado: situações a partir de Deferido
		// Previsto: DeferidoAcademico, DeferidoTecnico e Consolidado

		InscricaoAlunoDPG filtro = new InscricaoAlunoDPG();
		filtro.setPeriodo(orcamento.getSemestreAno());

		List<InscricaoAlunoDPG> listaInscricao = findByInscricao(filtro);

		for (InscricaoAlunoDPG inscricao : listaInscricao) {

			// An inscription is consolidated when its situation code is Deferido or higher, which
			// relies on the order of the enum codes.
			if (inscricao.getSituacao() != null && inscricao.getSituacao() >= SituacaoInscricaoDPGEnum.Deferido.getCodigo()) {

				valorConsolidado += valorSolicitadoInscricao(inscricao.getRespostaQuestionario());
			}

			if (inscricao.getSituacao() != null && (inscricao.getSituacao() == SituacaoInscricaoDPGEnum.DeferidoAcademico.getCodigo()
					|| inscricao.getSituacao() == SituacaoInscricaoDPGEnum.DeferidoTecnico.getCodigo())) {

				valorPrevisto += valorSolicitadoInscricao(inscricao.getRespostaQuestionario());

			}
		}

		// Previsto includes consolidado. For example, 1000 consolidated plus 500 from
		// DeferidoAcademico and DeferidoTecnico inscriptions gives previsto 1500.
		valorPrevisto += valorConsolidado;

		orcamento.setConsolidado(valorConsolidado);
		orcamento.setPrevisto(valorPrevisto);
		return orcamento;
	}

}
