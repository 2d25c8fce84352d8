/*
 * Manages questions (Pergunta): saves go through validar and deletes through validaExclusao before
 * the work is handed to the repository from the QuestionarioInfra singleton, while related
 * services are reached through the QuestionarioApplication singleton. The preenche methods fill
 * fields on each element of a list in place and return that same list. ordenar changes a
 * question's position by swapping orders with the neighbour the repository returns, and copiar
 * inserts a clone and then copies its options. validar collects every message in one
 * EmsValidationException before throwing, and it can change the object it checks.
 */
package br.unb.administrativo.service.questionario;

import br.erlangms.EmsUtil;
import br.erlangms.EmsValidationException;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.infra.questionario.QuestionarioInfra;
import br.unb.administrativo.model.questionario.Opcao;
import br.unb.administrativo.model.questionario.OrdemVO;
import br.unb.administrativo.model.questionario.Pergunta;
import br.unb.administrativo.model.questionario.PerguntaVinculada;
import br.unb.administrativo.model.questionario.Questionario;
import br.unb.administrativo.model.questionario.RespostaItem;
import br.unb.administrativo.model.questionario.TipoRespostaEnum;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class PerguntaService {

	public Pergunta findById(Integer id) {
		return QuestionarioInfra.getInstance().getPerguntaRepository().findById(id);
	}

	public List<Pergunta> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return QuestionarioInfra.getInstance().getPerguntaRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	}

	public Pergunta update(Pergunta pergunta) {
		validar(pergunta);
		return QuestionarioInfra.getInstance().getPerguntaRepository().update(pergunta);
	}

	public Pergunta insert(Pergunta pergunta) {
		validar(pergunta);
		return QuestionarioInfra.getInstance().getPerguntaRepository().insert(pergunta);
	}

	public boolean delete(Integer id) {
		validaExclusao(id);
		return QuestionarioInfra.getInstance().getPerguntaRepository().delete(id);
	}

	/**
	 * Makes one lookup per element through PerguntaVinculadaService and overwrites
	 * perguntaVinculada, which may be set to null. A null list is returned as null.
	 */
	public List<Pergunta> preenchePerguntaVinculadaPorListaPergunta(List<Pergunta> lista){
		if(lista != null) {
			lista.forEach(pergunta -> {
				pergunta.setPerguntaVinculada(QuestionarioApplication.getInstance().getPerguntaVinculadaService().getPerguntaVinculadaFromPergunta(pergunta.getId()));
			});
		}
		return lista;
	}
	
	/**
	 * Returns null when the question has no link. Only the option is loaded onto the link; its
	 * pergunta field is not filled.
	 */
	public PerguntaVinculada getPerguntaVinculadaFromPergunta(Integer idPergunta) {
		PerguntaVinculada perguntaVinculada = QuestionarioInfra.getInstance().getPerguntaVinculadaRepository().findByIdPergunta(idPergunta);
		if (perguntaVinculada != null) {
			perguntaVinculada
					.setOpcao(QuestionarioInfra.getInstance().getOpcaoRepository().findById(perguntaVinculada.getIdOpcao()));
		}
		return perguntaVinculada;
	}

	public List<Pergunta> preencheOpcoesPorListaPergunta(List<Pergunta> lista) {
		if (lista != null) {
			lista.forEach(pergunta -> {
				// Only the choice types load options. Every other type keeps whatever opcoes and
				// opcoesGenericas it already had.
				if (pergunta.getTipoResposta() == TipoRespostaEnum.MultiplaEscolha.getCodigo()
						|| pergunta.getTipoResposta() == TipoRespostaEnum.EscolhaUma.getCodigo()
						|| pergunta.getTipoResposta() == TipoRespostaEnum.Combo.getCodigo()) {
					pergunta.setOpcoes(QuestionarioApplication.getInstance().getOpcaoService().getOpcoesFromPergunta(pergunta.getId()));
					// Generic options are built only when the option lookup gave a list.
					if (pergunta.getOpcoes() != null) {
						pergunta.setOpcoesGenericas(QuestionarioApplication.getInstance().getOpcaoService()
								.carregaOpcaoGenericaFromListOpcoes(pergunta.getOpcoes()));
					}
				}
			});
		}
		return lista;
	}

	public List<Pergunta> getPerguntasFromQuestionario(Integer idQuestionario) {
		return QuestionarioInfra.getInstance().getPerguntaRepository()
				.listaPerguntasVincualadasAoQuestionario(idQuestionario);
	}

	public List<Pergunta> getPerguntasFromCategoria(Integer idCategoria) {
		return QuestionarioInfra.getInstance().getPerguntaRepository()
				.listaPerguntasVincualadasACategoria(idCategoria);
	}

	public Pergunta getPerguntaDescricaoCombo(Integer idQuestionario) {
		return QuestionarioInfra.getInstance().getPerguntaRepository().recuperaPerguntaDescricaoCombo(idQuestionario);
	}

	/**
	 * Both a missing question and an order that would fall to zero throw before anything is saved.
	 */
	public Pergunta ordenar(OrdemVO ordem) {
		EmsValidationException erro = new EmsValidationException();
		ordem.validaOrdem(ordem);
		Pergunta pergunta = QuestionarioInfra.getInstance().getPerguntaRepository().findById(ordem.getId());
		if (pergunta == null) {
			erro.addError("Pergunta não encontrada!");
			throw erro;
		}
		// A question with no order goes after the last one. If the last order is 4, it gets 5.
		// With no last order, or a null or 0 one, it gets 1.
		if (pergunta.getOrdem() == null) {
			Pergunta ultimaOrdem = QuestionarioInfra.getInstance().getPerguntaRepository()
					.recuperaPerguntaOrdemUltima(pergunta);
			if (ultimaOrdem != null && ultimaOrdem.getOrdem() != null && ultimaOrdem.getOrdem() != 0) {
				pergunta.setOrdem(ultimaOrdem.getOrdem() + 1);
				return update(pergunta);
			} else {
				pergunta.setOrdem(1);
				return update(pergunta);
			}
		} else {
			// Fetches the question next to this one in the posicionamento direction ("up" or
			// otherwise down).
			Pergunta ordemAtual = QuestionarioInfra.getInstance().getPerguntaRepository()
					.recuperaPerguntaOrdem(pergunta, ordem.getPosicionamento());
			if (ordemAtual != null && ordemAtual.getOrdem() != null && ordemAtual.getOrdem() != 0) {
				// For "up", the two swap places. A question at 5 with its neighbour at 4 ends at
				// 4, and the neighbour moves to 5.
				if (ordem.getPosicionamento().equals("up")) {
					pergunta.setOrdem(ordemAtual.getOrdem());
					ordemAtual.setOrdem(ordemAtual.getOrdem() + 1);
				} else {
					// For down, a neighbour at 6 gives this question 6 and moves the neighbour to
					// 5. The error is raised when the neighbour would drop to 0.
					pergunta.setOrdem(ordemAtual.getOrdem());
					if (ordemAtual.getOrdem() - 1 == 0) {
						erro.addError("Ordem não pode ser 0 (zero)!");
						throw erro;
					}
					ordemAtual.setOrdem(ordemAtual.getOrdem() - 1);
				}
				// The neighbour is saved through update, and so through validar, before this
				// question is saved.
				update(ordemAtual);
			} else {
				// With no neighbour, the question shifts by one on its own. Moving "up" from order
				// 1 is rejected.
				if (ordem.getPosicionamento().equals("up")) {
					if (pergunta.getOrdem() - 1 == 0) {
						erro.addError("Ordem não pode ser 0 (zero)!");
						throw erro;
					}
					pergunta.setOrdem(pergunta.getOrdem() - 1);
				} else {
					pergunta.setOrdem(pergunta.getOrdem() + 1);
				}
			}
			return update(pergunta);
		}
	}

	public void validar(Pergunta pergunta) {
		EmsValidationException erro = new EmsValidationException();
		if (pergunta.getCategoria() == null) {
			erro.addError("Informe a categoria da pergunta.");
		}
		if (!EmsUtil.isFieldStrValid(pergunta.getEnunciado())) {
			erro.addError("Informe a denominação.");
		}
		if (pergunta.getTipoResposta() == null) {
			erro.addError("Informe o tipo de resposta.");
		}
		// Only Subjetiva questions can be the questionnaire's single "descrição combo". The
		// questionnaire is found through the question's category.
		if (pergunta.getTipoResposta() == TipoRespostaEnum.Subjetiva.getCodigo()
				&& pergunta.getDescricaoCombo() != null && pergunta.getDescricaoCombo()) {
			Questionario questionario = QuestionarioApplication.getInstance().getQuestionarioService()
					.getQuestionarioFromCategoria(pergunta.getCategoria());
			Pergunta perguntaCombo = getPerguntaDescricaoCombo(questionario.getId());
			// There is a conflict when a combo question already exists and this one is new or has
			// a different id.
			if (perguntaCombo != null && (pergunta.getId() == null
					|| (pergunta.getId() != null && !pergunta.getId().equals(perguntaCombo.getId())))) {
				erro.addError("Já existe uma pergunta descrição combo nesse questionário ("
						+ perguntaCombo.getEnunciado() + ")");
			}
		}
		// Only existing questions are compared with their stored version. The type-change checks
		// and the reset of descricaoCombo happen only on update.
		if (pergunta.getId() != null) {
			Pergunta perguntaAntiga = QuestionarioInfra.getInstance().getPerguntaRepository()
					.findById(pergunta.getId());
			if (perguntaAntiga.getTipoResposta() != pergunta.getTipoResposta()) {
				List<RespostaItem> itens = QuestionarioApplication.getInstance().getRespostaItemService()
						.getListaRespostaItemPorPergunta(pergunta.getId());
				// A type change is refused while answers exist for the question.
				if (itens != null && itens.size() > 0) {
					erro.addError(
							"Não é possível alterar o Tipo Resposta pois existem respostas para esta pergunta.");
				}
				// Going from a choice type to a non-choice type is also refused while options are
				// still attached.
				if ((perguntaAntiga.getTipoResposta() == TipoRespostaEnum.Combo.getCodigo()
						|| perguntaAntiga.getTipoResposta() == TipoRespostaEnum.EscolhaUma.getCodigo()
						|| perguntaAntiga.getTipoResposta() == TipoRespostaEnum.MultiplaEscolha.getCodigo())
						&& (pergunta.getTipoResposta() == TipoRespostaEnum.Data.getCodigo()
								|| pergunta.getTipoResposta() == TipoRespostaEnum.Subjetiva.getCodigo()
								|| pergunta.getTipoResposta() == TipoRespostaEnum.Texto.getCodigo()
								|| pergunta.getTipoResposta() == TipoRespostaEnum.Inteiro.getCodigo()
								|| pergunta.getTipoResposta() == TipoRespostaEnum.Decimal.getCodigo()
								|| pergunta.getTipoResposta() == TipoRespostaEnum.Divisor.getCodigo()
								|| pergunta.getTipoResposta() == TipoRespostaEnum.Arquivo.getCodigo())) {
					List<Opcao> opcoes = QuestionarioApplication.getInstance().getOpcaoService()
							.getOpcoesFromPergunta(pergunta.getId());
					if (opcoes != null && opcoes.size() > 0) {
						erro.addError(
								"Não é possível alterar o Tipo Resposta pois existem opções para esta pergunta.");
					}
				}
			}
			// verification to not save TRUE for DescricaoCombo when is anothe type of response
			if(pergunta.getTipoResposta() != TipoRespostaEnum.Subjetiva.getCodigo()) {
				pergunta.setDescricaoCombo(false);
			}
		}
		// On update, the order clashes if the question holding it has another id. On insert, it
		// clashes when the found question's order is the same number.
		if (pergunta.getOrdem() != null) {
			Pergunta perguntaOrdem = QuestionarioInfra.getInstance().getPerguntaRepository().findByOrder(pergunta);
			if (pergunta.getId() != null) {
				if (perguntaOrdem != null && perguntaOrdem.getId().intValue() != pergunta.getId().intValue()) {
					erro.addError("Ordem '" + pergunta.getOrdem() + "' já pertence a pergunta: '"
							+ perguntaOrdem.getEnunciado() + "'");
				}
			} else {
				if (perguntaOrdem != null && perguntaOrdem.getOrdem() != null
						&& perguntaOrdem.getOrdem().intValue() == pergunta.getOrdem().intValue()) {
					erro.addError("Ordem '" + pergunta.getOrdem() + "' já pertence a pergunta: '"
							+ perguntaOrdem.getEnunciado() + "'");
				}
			}
		}
		// regras para o Divisor
		if (pergunta.getTipoResposta() == TipoRespostaEnum.Divisor.getCodigo()) {
			// A Divisor is forced to be neither mandatory nor a filter, whatever the caller sent.
			pergunta.setObrigatoria(false);
			pergunta.setFiltro(false);
		}
		// Collected messages are thrown together, so the caller sees every problem at once.
		if (erro.getErrors().size() > 0) {
			throw erro;
		}
	}

	/**
	 * Options are checked before answers, and each check throws at once, so only the first
	 * blocking reason is reported.
	 */
	private void validaExclusao(Integer idPergunta) {
		List<Opcao> opcoes = QuestionarioApplication.getInstance().getOpcaoService().getOpcoesFromPergunta(idPergunta);
		EmsValidationException erro = new EmsValidationException();
		if (opcoes != null && opcoes.size() > 0) {
			erro.addError("Exclusão não permitida. Existem opções vinculadas a esta pergunta.");
			throw erro;
		}
		List<RespostaItem> respostas = QuestionarioApplication.getInstance().getRespostaItemService()
				.getListaRespostaItemPorPergunta(idPergunta);
		if (respostas != null && respostas.size() > 0) {
			erro.addError("Exclusão não permitida. Existem respostas para esta pergunta. Tente desativar a pergunta.");
			throw erro;
		}
	}
	
	public List<Pergunta> getPerguntasFiltrosFromQuestionario(Integer idQuestionario) {
		return QuestionarioInfra .getInstance().getPerguntaRepository().listaPerguntasFiltroVincualadasAoQuestionario(idQuestionario);
	}
	
	public Pergunta getPerguntaPorNomeUnico(String nomePergunta) {
		return QuestionarioInfra.getInstance().getPerguntaRepository().getPerguntaPorNomeUnico(nomePergunta);
	}

	/***
	 * Recuperar perguntas permitidas para usuário
	 * 
	 * @param request
	 * @param idUsuario
	 * @return lista de perguntas permitidas para o usuário
	 */
	public List<Pergunta> findWithPermission(IEmsRequest request, Integer idUsuario) {
		// The repository returns rows as maps. Jackson converts each row into a Pergunta, and the
		// LinkedList keeps the rows in their order.
		List<Map<String, Object>> lista = QuestionarioInfra.getInstance().getPerguntaRepository()
				.findWithPermission(request, idUsuario);
		List<Pergunta> novaLista = new LinkedList<>();
		ObjectMapper mapper;
		Pergunta pojo;
		for (Map<String, Object> object : lista) {
			mapper = new ObjectMapper();
			pojo = mapper.convertValue(object, Pergunta.class);
			novaLista.add(pojo);
		}
		return novaLista;
	}
	
	public Pergunta copiar(Pergunta perguntaAntiga) {
		// The id is saved first because the clone's id is cleared below, and it is still needed to
		// copy the original's options.
		Integer idPerguntaAntiga = perguntaAntiga.getId();
		Pergunta clone = new Pergunta(perguntaAntiga);
		// A null id makes insert create a new row. A null order skips the order-uniqueness check
		// in validar.
		clone.setId(null);
		clone.setOrdem(null);
		// A " copy" suffix goes on the enunciado, and on nomeUnico when that is present.
		clone.setEnunciado(clone.getEnunciado() + " copy");
		if(clone.getNomeUnico()!=null) {
			clone.setNomeUnico(clone.getNomeUnico() + " copy");
		}
		// The clone passes through validar like any other insert. The insert's return value is
		// ignored, and clone itself is passed on to copy the options.
		this.insert(clone);
		//copiar a opção original
		clone.setOpcoes(QuestionarioApplication.getInstance().getOpcaoService().copiarFromPergunta(idPerguntaAntiga, clone));
		return clone;
	}
	
}
