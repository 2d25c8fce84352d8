/*
 * Builds and checks the evaluation records of an application by joining stored Avaliacao rows with
 * the questionnaire answers the applicant gave. Each loader finds the Atribuicao for an Inscricao,
 * fetches the full Resposta for the edital or for each work plan, and passes it to a builder. The
 * builder keeps only the answer items whose question appears in a static Avaliacao map, orders
 * them by question order, and reuses the stored row for each question or creates a blank one. The
 * "ParaResultado" variants do the same with the itensResultado map and also tally experience
 * answers. Every failure is reported by throwing an EmsValidationException that carries one
 * message.
 */
package br.unb.academico.service.sipic;

import br.erlangms.EmsValidationException;
import br.unb.academico.infra.sipic.SipicInfra;
import br.unb.academico.model.sipic.Atribuicao;
import br.unb.academico.model.sipic.Avaliacao;
import br.unb.academico.model.sipic.Inscricao;
import br.unb.academico.model.sipic.PlanoTrabalho;
import br.unb.administrativo.model.questionario.Pergunta;
import br.unb.administrativo.model.questionario.Resposta;
import br.unb.administrativo.service.questionario.QuestionarioApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.springframework.stereotype.Service;

@Service
public class AvaliacaoService {

	public Avaliacao findById(Integer id) {
		return SipicInfra.getInstance().getAvaliacaoRepository().findById(id);
	}

	/**
	 * The paging bounds, field list, filter and sort string are passed unchanged to the
	 * repository, which decides their syntax.
	 */
	public List<Avaliacao> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return SipicInfra.getInstance().getAvaliacaoRepository().
					find(filtro, fields, limit_ini, limit_fim, sort);
	}

	public Avaliacao update(Avaliacao avaliacao) {
		return SipicInfra.getInstance().getAvaliacaoRepository().update(avaliacao);
	}

	public Avaliacao insert(Avaliacao avaliacao) {
		return SipicInfra.getInstance().getAvaliacaoRepository().insert(avaliacao);
		
	}

	/**
	 * Throws a validation error when the id has no record, so the repository delete is only
	 * reached for an existing evaluation.
	 */
	public boolean delete(Integer id) {
		// The lookup goes through the singleton service from SipicApplication rather than this
		// instance, so both must refer to the same repository.
		Avaliacao avaliacao = SipicApplication.getInstance().getAvaliacaoService().findById(id);
		if (avaliacao == null) {
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Código da Avaliacao não encontrado.");
			throw erro;
		}
		return SipicInfra.getInstance().getAvaliacaoRepository().delete(id);
	}

	/**
	 * The third argument of the answer lookup is passed as null, and the answer id selects which
	 * questionnaire response is read.
	 */
	public String recuperaNomeAluno(Integer idResposta) {
		// Carregar Nome do aluno
		String nome = QuestionarioApplication.getInstance().getRespostaService().
				getValorRespostaPorNomeUnicoPergunta(
						"sipic_aluno_siac", idResposta, null);		
		// A missing answer is turned into a fixed placeholder text, so callers never receive null.
		if (nome != null) {
			return nome;
		} else {
			return "Nome não encontrado.";
		}
	}
	
	/**
	 * Returns one inner list per work plan of the application, in the order the plan service
	 * returns the plans.
	 */
	public List<List<Avaliacao>> carregarPlano(Integer idInscricao) {
		// A single exception object is reused, and each failure adds its message and throws, so
		// only one error is ever reported.
		EmsValidationException erro = new EmsValidationException();
		List<List<Avaliacao>> listaPlanoTrabalhoAvaliacao = new ArrayList<>();
		// Carregar Atribuicao
		Atribuicao atribuicao = SipicApplication.getInstance().getAtribuicaoService().findByIdInscricao(idInscricao);
		if (atribuicao == null) {
			erro.addError("Erro ao buscar Atribuicao");
			throw erro;			
		}
		// Carregar Inscricao
		Inscricao inscricao = SipicApplication.getInstance().getInscricaoService().findById(idInscricao);
		
		// The plans are searched by the id of the loaded Inscricao, so that Inscricao must exist
		// for the call to succeed.
		List<PlanoTrabalho> listaPlanoTrabalho = SipicApplication.getInstance().getPlanoTrabalhoService().buscarPorIdInscricao(inscricao.getId());
		if (listaPlanoTrabalho.isEmpty()) {
			erro.addError("Erro ao carregar Planos de Trabalho");
			throw erro;			
		}
		// The plan's own id is passed as the plan code, so lookups and new records are scoped to
		// that plan rather than to the edital.
		listaPlanoTrabalho.stream().forEach(plano -> {
			// Carregar Plano de Trabalho Resposta
			Resposta resposta = QuestionarioApplication.getInstance().getRespostaService().
					getRespostaCompleta(plano.getPtrResPlanoTrabalho());

			// Carregar as perguntas da Avaliacao
			listaPlanoTrabalhoAvaliacao.add(getAvaliacaoPorResposta(resposta, atribuicao.getId(), plano.getId()));
		});  
		return listaPlanoTrabalhoAvaliacao;
	}

	/**
	 * Unlike the plan loader, this passes a null plan code, which makes every lookup and new
	 * record belong to the edital itself.
	 */
	public List<Avaliacao> carregarEdital(Integer idInscricao) {
		EmsValidationException erro = new EmsValidationException();
		List<Avaliacao> listaAvaliacao = new ArrayList<>();
		// Carregar Atribuicao
		Atribuicao atribuicao = SipicApplication.getInstance().getAtribuicaoService().findByIdInscricao(idInscricao);
		if (atribuicao == null) {
			erro.addError("Erro ao buscar Atribuicao");
			throw erro;			
		}
		// Carregar Inscricao
		Inscricao inscricao = SipicApplication.getInstance().getInscricaoService().findById(idInscricao);
		
		// Carregar Edital Resposta
		Resposta resposta = QuestionarioApplication.getInstance().getRespostaService().
				getRespostaCompleta(inscricao.getInsResEdital());

		// Carregar as perguntas da Avaliacao
		listaAvaliacao = getAvaliacaoPorResposta(resposta, atribuicao.getId(), null);
		// An empty result means that no answer item matched a question in Avaliacao.itens, and
		// this is treated as an error.
		if (listaAvaliacao.isEmpty()) {
			erro.addError("Erro ao carregar Avaliação");
			throw erro;			
		}
		return listaAvaliacao;  
	}

	/**
	 * Builds one Avaliacao per answer item whose question id is in the evaluation set. Items are
	 * sorted by the question's order value, so the output follows the order of the form. A stored
	 * row found for the same atribuicao, question and plan keeps its saved data, while its display
	 * texts and limits are refreshed from the current answer.
	 */
	public List<Avaliacao> getAvaliacaoPorResposta(Resposta resposta, Integer codigoAtribuicao, Integer codigoPlanoTrabalho) {
		EmsValidationException erro = new EmsValidationException();
		List<Avaliacao> listaAvaliacao = new ArrayList<>();
		
		// Carregar Lista de Perguntas da Avaliação
		Set<Integer> listaIdPerguntasAvaliacao = getListaIdPerguntasAvaliacao();

		
		// Carrega as avaliações a partir das perguntas da resposta
		resposta.getListaRespostaItem().stream()
				.filter(pergunta -> listaIdPerguntasAvaliacao.contains(pergunta.getPerguntaObjeto().getId()))
				.sorted((p1, p2) -> p1.getPerguntaObjeto().getOrdem().compareTo(p2.getPerguntaObjeto().getOrdem()))
				.forEach( pergunta -> {
					// When the first activity question comes up, a separate cronograma evaluation
					// is added just before it, so the schedule is graded once per answer that
					// contains that activity.
					if (pergunta.getPerguntaObjeto().getNomeUnico().equals("sipic_plano_atividade_1")) {
						Pergunta perguntaCronograma = 
							QuestionarioApplication.getInstance().getPerguntaService().getPerguntaPorNomeUnico("sipic_plano_trabalho_cronograma");
						if (perguntaCronograma == null) {
							// The exception is unchecked, so it can be thrown inside the lambda,
							// and doing so stops the whole stream.
							erro.addError("Pergunta não encontrada: " + pergunta);
							throw erro;			
						}
						// Tenta acessar o registro de avaliacao previamente montado
						Avaliacao avaliacaoCronograma = findByAtribuicaoPergunta(codigoAtribuicao, perguntaCronograma.getId(), codigoPlanoTrabalho);
						if (avaliacaoCronograma == null) {
							avaliacaoCronograma = new Avaliacao();
							avaliacaoCronograma.setAvlPerCodigo(perguntaCronograma.getId());
							avaliacaoCronograma.setAvlAtrCodigo(codigoAtribuicao);
							avaliacaoCronograma.setAvlPTrCodigo(codigoPlanoTrabalho);
						}
						avaliacaoCronograma.setTextoPergunta(perguntaCronograma.getEnunciado());
						avaliacaoCronograma.setValorMaximo(
								(Double) Avaliacao.itens.get(perguntaCronograma.getNomeUnico())[0]);
						avaliacaoCronograma.setPerguntaAvaliada(
								(Boolean) Avaliacao.itens.get(perguntaCronograma.getNomeUnico())[1]);
						// Acrescenta a avaliação na lista de perguntas
						listaAvaliacao.add(avaliacaoCronograma);
					}
					// A null plan code sends the lookup to the edital-level repository query, as
					// findByAtribuicaoPergunta shows.
					Avaliacao avaliacao = findByAtribuicaoPergunta(codigoAtribuicao, pergunta.getPerguntaObjeto().getId(), codigoPlanoTrabalho);
					if (avaliacao == null) {
						avaliacao = new Avaliacao();
						avaliacao.setAvlPerCodigo(pergunta.getPerguntaObjeto().getId());
						avaliacao.setAvlAtrCodigo(codigoAtribuicao);
						avaliacao.setAvlPTrCodigo(codigoPlanoTrabalho);
					}
					avaliacao.setTextoPergunta(pergunta.getColuna());
					avaliacao.setTextoInstrucao(pergunta.getPerguntaObjeto().getInstrucao());
					avaliacao.setTextoResposta(pergunta.getColunaDados());
					// The entry is looked up by the question's unique name, and the filter above
					// guarantees that the name's id came from a key of the same map.
					avaliacao.setValorMaximo(
							(Double) Avaliacao.itens.get(pergunta.getPerguntaObjeto().getNomeUnico())[0]);
					avaliacao.setPerguntaAvaliada(
							(Boolean) Avaliacao.itens.get(pergunta.getPerguntaObjeto().getNomeUnico())[1]);
					// Acrescenta a avaliação na lista de perguntas
					listaAvaliacao.add(avaliacao);
				});

		return listaAvaliacao;
	}

	/**
	 * Resolves each unique name in Avaliacao.itens to a question id. The TreeSet keeps the ids in
	 * ascending order and merges duplicates. Any name with no matching question stops the load
	 * with that name in the message.
	 */
	public Set<Integer> getListaIdPerguntasAvaliacao() {
		EmsValidationException erro = new EmsValidationException();
		Set<Integer> listaIdPerguntas = new TreeSet<>();
		
		// Carrega itens de Avaliação
		new Avaliacao();
		Set<String> perguntasNomeUnico = Avaliacao.itens.keySet();
		perguntasNomeUnico.forEach(pergunta -> {
			Pergunta perguntaAvaliacao = 
					QuestionarioApplication.getInstance().getPerguntaService().getPerguntaPorNomeUnico(pergunta);
			if (perguntaAvaliacao == null) {
				erro.addError("Pergunta não encontrada: " + pergunta);
				throw erro;			
			}
			listaIdPerguntas.add(perguntaAvaliacao.getId());
		});

		// This check fails only when the map has no keys, because a name that cannot be resolved
		// already throws inside the loop.
		if (listaIdPerguntas.isEmpty()) {
			erro.addError("Erro ao carregar Lista de Perguntas da Avaliação");
			throw erro;			
		}

		
		return listaIdPerguntas;
		
	}
	
	/**
	 * Same resolution as getListaIdPerguntasAvaliacao, widened with four extra questions about the
	 * student. For example, an itens map with 5 keys gives up to 9 ids, and fewer if two names
	 * resolve to the same question.
	 */
	public Set<Integer> getListaIdPerguntasResultado() {
		EmsValidationException erro = new EmsValidationException();
		Set<Integer> listaIdPerguntas = new TreeSet<>();
		
		// Carrega itens de Avaliação
		new Avaliacao();
		// Copia das chaves, pois o keySet do mapa nao aceita inclusao
		Set<String> perguntasNomeUnico = new HashSet<>(Avaliacao.itens.keySet());
		perguntasNomeUnico.add("sipic_ira_siac");
		perguntasNomeUnico.add("sipic_matricula_siac");
		perguntasNomeUnico.add("sipic_aluno_siac");
		perguntasNomeUnico.add("sipic_plano_trabalho_link_lattes");
		perguntasNomeUnico.forEach(pergunta -> {
			Pergunta perguntaAvaliacao = 
					QuestionarioApplication.getInstance().getPerguntaService().getPerguntaPorNomeUnico(pergunta);
			if (perguntaAvaliacao == null) {
				erro.addError("Pergunta não encontrada: " + pergunta);
				throw erro;			
			}
			listaIdPerguntas.add(perguntaAvaliacao.getId());
		});

		if (listaIdPerguntas.isEmpty()) {
			erro.addError("Erro ao carregar Lista de Perguntas da Avaliação");
			throw erro;			
		}
		
		return listaIdPerguntas;
		
	}

	/**
	 * The plan code chooses the scope: a non-null value matches rows for that plan, and null
	 * matches the edital-level row for the atribuicao and question.
	 */
	public Avaliacao findByAtribuicaoPergunta(Integer codigoAtribuicao, Integer codigoPergunta, Integer codigoPlanoTrabalho)
	{
		if (codigoPlanoTrabalho != null) {
			return SipicInfra.getInstance().getAvaliacaoRepository().findByAtribuicaoPerguntaPlano(codigoAtribuicao, codigoPergunta, codigoPlanoTrabalho);
		} else {
			return SipicInfra.getInstance().getAvaliacaoRepository().findByAtribuicaoPergunta(codigoAtribuicao, codigoPergunta);
		}
	}

	/**
	 * As with the single lookup, a null plan code returns the edital evaluations and a value
	 * returns those of one plan.
	 */
	public List<Avaliacao> findByAtribuicao(Integer codigoAtribuicao, Integer codigoPlanoTrabalho)
	{
		if (codigoPlanoTrabalho != null) {
			return SipicInfra.getInstance().getAvaliacaoRepository().findByAtribuicaoPlano(codigoAtribuicao, codigoPlanoTrabalho);
		} else {
			return SipicInfra.getInstance().getAvaliacaoRepository().findByAtribuicaoEdital(codigoAtribuicao);
		}
	}

	/**
	 * Returns the rows for the atribuicao with no filter by plan or edital.
	 */
	public List<Avaliacao> findByAtribuicao(Integer codigoAtribuicao)
	{
		return SipicInfra.getInstance().getAvaliacaoRepository().findByAtribuicao(codigoAtribuicao); 
	}

	/**
	 * Either returns true or throws, and never returns false. Only the count of stored rows is
	 * checked, not their values. For example, 2 edital rows fail the minimum of 3, and a plan with
	 * 3 rows fails the minimum of 4.
	 */
	public boolean validarConcluir(Integer idInscricao)
	{
		EmsValidationException erro = new EmsValidationException();
		List<Avaliacao> listaAvaliacao = new ArrayList<>();
		
		// Carregar Atribuicao
		Atribuicao atribuicao = SipicApplication.getInstance().getAtribuicaoService().findByIdInscricao(idInscricao);
		if (atribuicao == null) {
			erro.addError("Erro ao buscar Atribuicao");
			throw erro;			
		}

		// Carregar Edital
		listaAvaliacao = findByAtribuicao(atribuicao.getId(), null); 
		if (listaAvaliacao.isEmpty()) {
			erro.addError("Por favor, verificar a avaliação do Edital.");
			throw erro;			
		}
		// The edital needs at least three stored evaluations before the check moves on to the
		// plans.
		if (listaAvaliacao.size() < 3) {
			erro.addError("Avaliação não concluída. Pergunta obrigatória na avaliação do Edital não respondida.");
			throw erro;			
		}
		
		// Carregar Planos de Trabalho
		List<PlanoTrabalho> listaPlanoTrabalho = SipicApplication.getInstance().getPlanoTrabalhoService().buscarPorIdInscricao(idInscricao);
		if (listaPlanoTrabalho.isEmpty()) {
			erro.addError("Erro ao carregar Planos de Trabalho");
			throw erro;			
		}
		listaPlanoTrabalho.stream().forEach(plano -> {
			List<Avaliacao> listaAvaliacaoPlano = new ArrayList<>();

			// Carregar Plano de Trabalho
			listaAvaliacaoPlano = findByAtribuicao(atribuicao.getId(), plano.getId()); 
			if (listaAvaliacaoPlano.isEmpty()) {
				erro.addError("Por favor, verificar a avaliação do Plano de Trabalho.");
				throw erro;			
			}
			// The check runs per plan, and the first plan with fewer than four stored rows throws,
			// so later plans are not examined.
			if (listaAvaliacaoPlano.size() < 4) {
				erro.addError("Avaliação não concluída. Pergunta obrigatória na avaliação do Plano de Trabalho não respondida.");
				throw erro;			
			}
			
		});
		
		return true;
	}

	/**
	 * Same flow as carregarEdital, but the result comes from the itensResultado question set and
	 * includes the experience tally.
	 */
	public List<Avaliacao> carregarEditalParaResultado(Integer idInscricao) {
		EmsValidationException erro = new EmsValidationException();
		List<Avaliacao> listaAvaliacao = new ArrayList<>();
		// Carregar Atribuicao
		Atribuicao atribuicao = SipicApplication.getInstance().getAtribuicaoService().findByIdInscricao(idInscricao);
		if (atribuicao == null) {
			erro.addError("Erro ao buscar Atribuicao");
			throw erro;			
		}
		// Carregar Inscricao
		Inscricao inscricao = SipicApplication.getInstance().getInscricaoService().findById(idInscricao);
		
		// Carregar Edital Resposta
		Resposta resposta = QuestionarioApplication.getInstance().getRespostaService().
				getRespostaCompleta(inscricao.getInsResEdital());

		// Carregar as perguntas da Avaliacao
		listaAvaliacao = getAvaliacaoPorRespostaParaResultado(resposta, atribuicao.getId(), null);
		if (listaAvaliacao.isEmpty()) {
			erro.addError("Erro ao carregar Avaliação");
			throw erro;			
		}
		return listaAvaliacao;  
	}	

	/**
	 * Same per-plan flow as carregarPlano, with each inner list built by the result builder.
	 */
	public List<List<Avaliacao>> carregarPlanoParaResultado(Integer idInscricao) {
		EmsValidationException erro = new EmsValidationException();
		List<List<Avaliacao>> listaPlanoTrabalhoAvaliacao = new ArrayList<>();
		// Carregar Atribuicao
		Atribuicao atribuicao = SipicApplication.getInstance().getAtribuicaoService().findByIdInscricao(idInscricao);
		if (atribuicao == null) {
			erro.addError("Erro ao buscar Atribuicao");
			throw erro;			
		}
		// Carregar Inscricao
		Inscricao inscricao = SipicApplication.getInstance().getInscricaoService().findById(idInscricao);
		
		List<PlanoTrabalho> listaPlanoTrabalho = SipicApplication.getInstance().getPlanoTrabalhoService().buscarPorIdInscricao(inscricao.getId());
		if (listaPlanoTrabalho.isEmpty()) {
			erro.addError("Erro ao carregar Planos de Trabalho");
			throw erro;			
		}
		listaPlanoTrabalho.stream().forEach(plano -> {
			// Carregar Plano de Trabalho Resposta
			Resposta resposta = QuestionarioApplication.getInstance().getRespostaService().
					getRespostaCompleta(plano.getPtrResPlanoTrabalho());

			// Carregar as perguntas da Avaliacao
			listaPlanoTrabalhoAvaliacao.add(getAvaliacaoPorRespostaParaResultado(resposta, atribuicao.getId(), plano.getId()));
		});  
		return listaPlanoTrabalhoAvaliacao;
	}

	/**
	 * Builds on the same pattern as getAvaliacaoPorResposta, but limits and flags come from
	 * itensResultado and each record also gets its question's unique name so callers can identify
	 * it. Answers to the experience question are not turned into records, and are counted into one
	 * combined entry that is appended last.
	 */
	public List<Avaliacao> getAvaliacaoPorRespostaParaResultado(Resposta resposta, Integer codigoAtribuicao, Integer codigoPlanoTrabalho) {
		EmsValidationException erro = new EmsValidationException();
		List<Avaliacao> listaAvaliacao = new ArrayList<>();

		// Carregar Lista de Perguntas da Avaliação
		Set<Integer> listaIdPerguntasAvaliacao = getListaIdPerguntasResultadoParaResposta();

		
		// Avaliação que conta as respostas sobre experiência do aluno
		Avaliacao avaliacaoExperiencia = new Avaliacao();
		// The combined entry uses question code 0 and gets no atribuicao or plan code, so it
		// matches no stored row and only carries the tally.
		avaliacaoExperiencia.setAvlPerCodigo(0);
		avaliacaoExperiencia.setAvlValor(0D);
		avaliacaoExperiencia.setNomeUnico("sipic_plano_trabalho_experiencia_aluno");
		avaliacaoExperiencia.setValorMaximo(5D);
		
		// Carrega as avaliações a partir das perguntas da resposta
		resposta.getListaRespostaItem().stream()
				.filter(pergunta -> listaIdPerguntasAvaliacao.contains(pergunta.getPerguntaObjeto().getId()))
				.sorted((p1, p2) -> p1.getPerguntaObjeto().getOrdem().compareTo(p2.getPerguntaObjeto().getOrdem()))
				.forEach( pergunta -> {
					// Each matching experience item adds 1 to the tally, so three such items give
					// a value of 3.0 against a maximum of 5. They are counted only if that unique
					// name is a key of itensResultado, since the filter drops every other
					// question.
					if (pergunta.getPerguntaObjeto().getNomeUnico().equals("sipic_plano_trabalho_experiencia_aluno")) {
						// Seta valor para a avaliação
						avaliacaoExperiencia.setAvlValor(avaliacaoExperiencia.getAvlValor() + 1);
					} else {
						// As in the other builder, the cronograma record is placed just before the
						// first activity question. Here its entry must exist in itensResultado.
						if (pergunta.getPerguntaObjeto().getNomeUnico().equals("sipic_plano_atividade_1")) {
							Pergunta perguntaCronograma = 
								QuestionarioApplication.getInstance().getPerguntaService().getPerguntaPorNomeUnico("sipic_plano_trabalho_cronograma");
							if (perguntaCronograma == null) {
								erro.addError("Pergunta não encontrada: " + pergunta);
								throw erro;			
							}
							// Tenta acessar o registro de avaliacao previamente montado
							Avaliacao avaliacaoCronograma = findByAtribuicaoPergunta(codigoAtribuicao, perguntaCronograma.getId(), codigoPlanoTrabalho);
							if (avaliacaoCronograma == null) {
								avaliacaoCronograma = new Avaliacao();
								avaliacaoCronograma.setAvlPerCodigo(perguntaCronograma.getId());
								avaliacaoCronograma.setAvlAtrCodigo(codigoAtribuicao);
								avaliacaoCronograma.setAvlPTrCodigo(codigoPlanoTrabalho);
							}
							avaliacaoCronograma.setTextoPergunta(perguntaCronograma.getEnunciado());
							avaliacaoCronograma.setValorMaximo(
									(Double) Avaliacao.itensResultado.get(perguntaCronograma.getNomeUnico())[0]);
							avaliacaoCronograma.setPerguntaAvaliada(
									(Boolean) Avaliacao.itensResultado.get(perguntaCronograma.getNomeUnico())[1]);
							// The unique name is set so that result consumers can tell the
							// cronograma record apart from the activity record that follows it.
							avaliacaoCronograma.setNomeUnico(perguntaCronograma.getNomeUnico());
							// Acrescenta a avaliação na lista de perguntas
							listaAvaliacao.add(avaliacaoCronograma);
						}
						Avaliacao avaliacao = findByAtribuicaoPergunta(codigoAtribuicao, pergunta.getPerguntaObjeto().getId(), codigoPlanoTrabalho);
						if (avaliacao == null) {
							avaliacao = new Avaliacao();
							avaliacao.setAvlPerCodigo(pergunta.getPerguntaObjeto().getId());
							avaliacao.setAvlAtrCodigo(codigoAtribuicao);
							avaliacao.setAvlPTrCodigo(codigoPlanoTrabalho);
						}
						avaliacao.setTextoPergunta(pergunta.getColuna());
						avaliacao.setTextoInstrucao(pergunta.getPerguntaObjeto().getInstrucao());
						avaliacao.setTextoResposta(pergunta.getColunaDados());
						// The map entry is read as a Double limit and a Boolean flag, so the value
						// stored in the itensResultado map must have those types at index 0 and
						// index 1.
						avaliacao.setValorMaximo(
								(Double) Avaliacao.itensResultado.get(pergunta.getPerguntaObjeto().getNomeUnico())[0]);
						avaliacao.setPerguntaAvaliada(
								(Boolean) Avaliacao.itensResultado.get(pergunta.getPerguntaObjeto().getNomeUnico())[1]);
						avaliacao.setNomeUnico(pergunta.getPerguntaObjeto().getNomeUnico());
						// Acrescenta a avaliação na lista de perguntas
						listaAvaliacao.add(avaliacao);
					}
				});

		// Acrescenta a avaliação da experiencia na lista de avaliacao
		listaAvaliacao.add(avaliacaoExperiencia);

		return listaAvaliacao;
	}

	/**
	 * Resolves the keys of Avaliacao.itensResultado to question ids, returned sorted and without
	 * duplicates. It stops at the first name that has no question, and fails when the map is
	 * empty.
	 */
	public Set<Integer> getListaIdPerguntasResultadoParaResposta() {
		EmsValidationException erro = new EmsValidationException();
		Set<Integer> listaIdPerguntas = new TreeSet<>();
		
		// Carrega itens de Avaliação
		new Avaliacao();
		// The key view is only iterated here, so unlike getListaIdPerguntasResultado no copy is
		// needed.
		Set<String> perguntasNomeUnico = Avaliacao.itensResultado.keySet();
		perguntasNomeUnico.forEach(pergunta -> {
			Pergunta perguntaAvaliacao = 
					QuestionarioApplication.getInstance().getPerguntaService().getPerguntaPorNomeUnico(pergunta);
			if (perguntaAvaliacao == null) {
				erro.addError("Pergunta não encontrada: " + pergunta);
				throw erro;			
			}
			listaIdPerguntas.add(perguntaAvaliacao.getId());
		});

		if (listaIdPerguntas.isEmpty()) {
			erro.addError("Erro ao carregar Lista de Perguntas da Avaliação");
			throw erro;			
		}

		
		return listaIdPerguntas;
		
	}


}
