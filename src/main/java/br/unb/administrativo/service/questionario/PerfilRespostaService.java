/*
 * Manages records that link an access profile to a questionnaire and carry the permission flags
 * for answering it: view, view answers of the same profile, include, alter, delete, and whether
 * several answers are allowed. Reads and writes go to the repository held by the QuestionarioInfra
 * singleton. Insert and update first pass through validar, and delete first passes through
 * validaExclusao. Each usuarioPode check follows one path: fetch the user's profile ids from the
 * access module, load the records for the questionnaire and those profiles, then grant when a
 * record has the matching flag. preencheVariaveisTransient and montarListaPerfilResposta prepare
 * records for display or build them from raw rows.
 */
package br.unb.administrativo.service.questionario;

import br.erlangms.EmsValidationException;
import br.unb.administrativo.infra.questionario.QuestionarioInfra;
import br.unb.administrativo.model.acesso.Perfil;
import br.unb.administrativo.model.questionario.PerfilResposta;
import br.unb.administrativo.model.questionario.Questionario;
import br.unb.administrativo.model.questionario.Resposta;
import br.unb.administrativo.service.acesso.AcessoApplication;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.stereotype.Service;

@Service
public class PerfilRespostaService {

	/**
	 * Returns whatever the repository gives for the id, with no validation in between.
	 */
	public PerfilResposta findById(Integer id) {
		return QuestionarioInfra.getInstance().getPerfilRespostaRepository().findById(id);
	}

	/**
	 * Passes the filter, field list, paging bounds and sort string through to the repository
	 * unchanged.
	 */
	public List<PerfilResposta> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return QuestionarioInfra.getInstance().getPerfilRespostaRepository().find(filtro, fields, limit_ini, limit_fim,
				sort);
	}

	/**
	 * Validation runs before the repository call, so an incomplete or duplicate record throws
	 * EmsValidationException and nothing is written.
	 */
	public PerfilResposta update(PerfilResposta perfilResposta) {
		validar(perfilResposta);
		return QuestionarioInfra.getInstance().getPerfilRespostaRepository().update(perfilResposta);
	}

	public PerfilResposta insert(PerfilResposta perfilResposta) {
		validar(perfilResposta);
		return QuestionarioInfra.getInstance().getPerfilRespostaRepository().insert(perfilResposta);
	}

	/**
	 * validaExclusao throws when no record exists for the id, so the repository delete runs only
	 * for an existing record.
	 */
	public boolean delete(Integer id) {
		validaExclusao(id);
		return QuestionarioInfra.getInstance().getPerfilRespostaRepository().delete(id);
	}

	/**
	 * Rejects a record whose profile or questionnaire is null or 0, checking the profile first and
	 * throwing at the first failure. It then keeps one record per questionnaire and profile pair.
	 * For a new record (id null), any existing match is a duplicate. For an update, only a match
	 * with a different id counts, so updating id 5 passes when the lookup returns only id 5 and
	 * fails when it returns id 7.
	 */
	public void validar(PerfilResposta perfilResposta) {
		EmsValidationException erro = new EmsValidationException();
		if ((perfilResposta.getPerfil() == null) || (perfilResposta.getPerfil() != null && perfilResposta.getPerfil() == 0)) {
			erro.addError("Perfil é obrigatório");
			throw erro;
		} else if ((perfilResposta.getQuestionario() == null)
				|| (perfilResposta.getQuestionario() != null && perfilResposta.getQuestionario() == 0)) {
			erro.addError("Questionario é obrigatório");
			throw erro;
		} else {
			// The lookup takes a list of profiles, so the single profile is wrapped in a
			// one-element list.
			List<Integer> listaPerfil = new LinkedList<Integer>();
			listaPerfil.add(perfilResposta.getPerfil());
			List<PerfilResposta> lista = recuperaListaPorQuestionarioPerfil(perfilResposta.getQuestionario(),
					listaPerfil);
			if (perfilResposta.getId() == null) {
				if (lista != null && lista.size() > 0) {
					erro.addError("Perfil para responder este questionário já existe.");
					throw erro;
				}
			} else if (lista != null && lista.size() > 0) {
				if (lista.stream().anyMatch(p -> !Objects.equals(p.getId(), perfilResposta.getId()))) {
					erro.addError("Perfil para responder este questionário já existe.");
					throw erro;
				}
			}
		}

	}

	/**
	 * Loads the record through the service held by QuestionarioApplication and fails with the
	 * internal error code when the id matches nothing.
	 */
	private void validaExclusao(Integer idPerfilResposta) {
		EmsValidationException erro = new EmsValidationException();
		PerfilResposta perfilResposta = QuestionarioApplication.getInstance().getPerfilRespostaService()
				.findById(idPerfilResposta);
		if (perfilResposta == null) {
			erro.addError("Erro Interno. PQ01");
			throw erro;
		}

	}

	public List<PerfilResposta> recuperaListaPorQuestionario(Integer idQuestionario) {
		return QuestionarioInfra.getInstance().getPerfilRespostaRepository()
				.recuperaListaPorQuestionario(idQuestionario);
	}

	public List<PerfilResposta> recuperaListaPorPerfil(List<Integer> perfis) {
		return QuestionarioInfra.getInstance().getPerfilRespostaRepository().recuperaListaPorPerfil(perfis);
	}

	public List<PerfilResposta> recuperaListaPorQuestionarioPerfil(Integer idQuestionario, List<Integer> perfis) {
		return QuestionarioInfra.getInstance().getPerfilRespostaRepository()
				.recuperaListaPorQuestionarioPerfil(idQuestionario, perfis);
	}

	/**
	 * Fills the display-only names on each record in place and returns the same list. The last
	 * loaded questionnaire is kept and reloaded only when the next record's questionnaire id
	 * differs, so ids 3, 3, 4, 3 cause three questionnaire lookups. The profile is looked up for
	 * every record.
	 */
	public List<PerfilResposta> preencheVariaveisTransient(List<PerfilResposta> listaPerfilResposta) {
		Questionario questionario = null;
		for (PerfilResposta perfil : listaPerfilResposta) {
			if (questionario == null) {
				// Procura o questionário e carrega sua descrição para exibir na tela
				questionario = QuestionarioApplication.getInstance().getQuestionarioService()
						.findById(perfil.getQuestionario());
			} else {
				// Both sides are compared as int values, not as Integer references.
				if (questionario.getId().intValue() != perfil.getQuestionario()) {
					questionario = QuestionarioApplication.getInstance().getQuestionarioService()
							.findById(perfil.getQuestionario());
				}
			}
			perfil.setNomeQuestionario(questionario.getDenominacao());
			// Procura o perfil e carrega sua descrição para exibir na tela
			Perfil pf = AcessoApplication.getInstance().getPerfilService().findById(perfil.getPerfil());
			if (pf != null) {
				perfil.setNomePerfil(pf.getNome());
			} else {
				// A missing profile does not stop the loop; the record gets this placeholder name
				// instead.
				perfil.setNomePerfil("Erro ao carregar nome do Perfil");
			}
		}
		return listaPerfilResposta;
	}

	/**
	 * True when at least one of the user's profiles has a record for this questionnaire with the
	 * visualizar flag set. No profiles or no records gives false.
	 */
	public boolean usuarioPodeVisualizarRespostas(int idQuestionario, Integer idUsuario) {
		// Consulta se o usuário tem acesso de visualizar as respostas
		List<Integer> perfis = AcessoApplication.getInstance().getPerfilAcessoService()
				.listaIdPerfisPorLoginUsuario(idUsuario);
		List<PerfilResposta> perfisRespostas = QuestionarioApplication.getInstance().getPerfilRespostaService()
				.recuperaListaPorQuestionarioPerfil(idQuestionario, perfis);
		boolean podeVisualizar = false;
		if (perfisRespostas != null && perfisRespostas.size() > 0) {
			for (PerfilResposta perfil : perfisRespostas) {
				if (perfil.isVisualizar()) {
					podeVisualizar = true;
					break;
				}
			}
		}
		return podeVisualizar;
	}

	/**
	 * Uses the same profile lookup as usuarioPodeVisualizarRespostas, but the flag that grants is
	 * visualizarRespostasMesmoPerfil.
	 */
	public boolean usuarioPodeVerOutrasRespostas(int idQuestionario, Integer idUsuario) {
		// Consulta se o usuário tem acesso de visualizar as respostas
		List<Integer> perfis = AcessoApplication.getInstance().getPerfilAcessoService()
				.listaIdPerfisPorLoginUsuario(idUsuario);
		List<PerfilResposta> perfisRespostas = QuestionarioApplication.getInstance().getPerfilRespostaService()
				.recuperaListaPorQuestionarioPerfil(idQuestionario, perfis);
		boolean podeVerDeOutros = false;
		if (perfisRespostas != null && perfisRespostas.size() > 0) {
			for (PerfilResposta perfil : perfisRespostas) {
				if (perfil.isVisualizarRespostasMesmoPerfil()) {
					podeVerDeOutros = true;
					break;
				}
			}
		}
		return podeVerDeOutros;
	}

	/**
	 * Grants when a matching record allows inclusion and either allows several answers or the user
	 * has no answer yet for this questionnaire.
	 */
	public boolean usuarioPodeIncluirResposta(Integer idQuestionario, Integer idUsuario) {
		// Consulta se o usuário tem acesso de incluir as respostas
		List<Integer> perfis = AcessoApplication.getInstance().getPerfilAcessoService()
				.listaIdPerfisPorLoginUsuario(idUsuario);
		List<PerfilResposta> perfisRespostas = QuestionarioApplication.getInstance().getPerfilRespostaService()
				.recuperaListaPorQuestionarioPerfil(idQuestionario, perfis);
		boolean podeIncluir = false;
		if (perfisRespostas != null && perfisRespostas.size() > 0) {
			for (PerfilResposta perfil : perfisRespostas) {
				if (perfil.isIncluir()) {
					// Se o usuário só pode dar uma resposta, verifica se ele já respondeu
					if (perfil.isVariasRespostas()) {
						podeIncluir = true;
						break;
					} else {
						// Fetches all of the user's answers and looks only at those of this
						// questionnaire; a null list counts as no answer. The fetch repeats for
						// each record that allows inclusion but not several answers.
						List<Resposta> respostas = QuestionarioApplication.getInstance().getRespostaService()
								.recuperaRespostaPorLoginUsuario(idUsuario);
						if (respostas == null || respostas.stream().noneMatch(r -> Objects.equals(r.getQuestionario(), idQuestionario))) {
							podeIncluir = true;
							break;
						}						
					}
				}
			}
		}
		return podeIncluir;
	}

	/**
	 * True when any of the user's profile records for this questionnaire has the alterar flag set.
	 */
	public boolean usuarioPodeAlterarResposta(Integer idQuestionario, Integer idUsuario) {
		// Consulta se o usuário tem acesso de alterar as respostas
		List<Integer> perfis = AcessoApplication.getInstance().getPerfilAcessoService()
				.listaIdPerfisPorLoginUsuario(idUsuario);
		List<PerfilResposta> perfisRespostas = QuestionarioApplication.getInstance().getPerfilRespostaService()
				.recuperaListaPorQuestionarioPerfil(idQuestionario, perfis);
		boolean podeAlterar = false;
		if (perfisRespostas != null && perfisRespostas.size() > 0) {
			for (PerfilResposta perfil : perfisRespostas) {
				if (perfil.isAlterar()) {
					podeAlterar = true;
					break;
				}
			}
		}
		return podeAlterar;
	}

	/**
	 * True when any of the user's profile records for this questionnaire has the excluir flag set.
	 */
	public boolean usuarioPodeExcluirResposta(Integer idQuestionario, Integer idUsuario) {
		// Consulta se o usuário tem acesso de Excluir as respostas
		List<Integer> perfis = AcessoApplication.getInstance().getPerfilAcessoService()
				.listaIdPerfisPorLoginUsuario(idUsuario);
		List<PerfilResposta> perfisRespostas = QuestionarioApplication.getInstance().getPerfilRespostaService()
				.recuperaListaPorQuestionarioPerfil(idQuestionario, perfis);
		boolean podeExcluir = false;
		if (perfisRespostas != null && perfisRespostas.size() > 0) {
			for (PerfilResposta perfil : perfisRespostas) {
				if (perfil.isExcluir()) {
					podeExcluir = true;
					break;
				}
			}
		}
		return podeExcluir;
	}

	/**
	 * Both ids must be non-null and non-zero. The questionnaire id is checked first, so when both
	 * are missing only its message is reported. The repository returns raw rows, which
	 * montarListaPerfilResposta turns into PerfilResposta objects.
	 */
	public List<PerfilResposta> getPerfilRespostaPorIdQuestionarioIdUsuario(Integer idQuestionario,
			Integer idUsuario) {
		//Consulta as permissões de respostas de um questionário para o usuario informado
		List<PerfilResposta> retorno = null;
		
		if (idQuestionario == null || idQuestionario == 0) {
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Id Questionário não pode ser null.");
			throw erro;			
		}

		if (idUsuario == null || idUsuario == 0) {
			EmsValidationException erro = new EmsValidationException();
			erro.addError("idUsuario não pode ser null.");
			throw erro;		
		} else {
			List<Map<String, Object>> lista = QuestionarioInfra.getInstance().getPerfilRespostaRepository()
					.getPerfilRespostaPorIdQuestionarioIdUsuario(idQuestionario, idUsuario);
			retorno = this.montarListaPerfilResposta(lista);
		}
		return retorno;
	}

	/**
	 * Converts each map with Jackson's convertValue, which matches keys to PerfilResposta
	 * properties, and keeps row order. An empty input gives an empty list. A new ObjectMapper is
	 * created for each row.
	 */
	public List<PerfilResposta> montarListaPerfilResposta(List<Map<String, Object>> lista) {
		List<PerfilResposta> novaLista = new LinkedList<>();
		for (Map<String, Object> object : lista) {
			ObjectMapper mapper = new ObjectMapper();
			PerfilResposta pojo = mapper.convertValue(object, PerfilResposta.class);
			novaLista.add(pojo);
		}
		return novaLista;
	}
}
