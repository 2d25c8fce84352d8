/*
 * Manages records that link an access profile to a questionnaire type, through the repository held
 * by the QuestionarioInfra singleton. Insert and update pass through validar, which requires both
 * ids and keeps one record per type and profile pair. Delete passes through validaExclusao, which
 * can refuse to remove the last record of a type. preencheVariaveisTransient fills in the type and
 * profile names for display.
 */
package br.unb.administrativo.service.questionario;

import br.erlangms.EmsValidationException;
import br.unb.administrativo.infra.questionario.QuestionarioInfra;
import br.unb.administrativo.model.acesso.Perfil;
import br.unb.administrativo.model.questionario.PerfilTipoQuestionario;
import br.unb.administrativo.model.questionario.TipoQuestionario;
import br.unb.administrativo.service.acesso.AcessoApplication;

import java.util.List;
import java.util.Objects;

import org.springframework.stereotype.Service;

@Service
public class PerfilTipoQuestionarioService {

	/**
	 * Casts the repository result to PerfilTipoQuestionario before returning it.
	 */
	public PerfilTipoQuestionario findById(Integer id) {
		return (PerfilTipoQuestionario) QuestionarioInfra
				.getInstance().getPerfilTipoQuestionarioRepository()
				.findById(id);
	}

	public List<PerfilTipoQuestionario> find(String filtro, String fields,
			int limit_ini, int limit_fim, String sort) {
		return QuestionarioInfra.getInstance()
				.getPerfilTipoQuestionarioRepository()
				.find(filtro, fields, limit_ini, limit_fim, sort);
	}

	public PerfilTipoQuestionario update(
			PerfilTipoQuestionario perfilTipoQuestionario) {
		validar(perfilTipoQuestionario);
		return QuestionarioInfra.getInstance()
				.getPerfilTipoQuestionarioRepository()
				.update(perfilTipoQuestionario);
	}

	public PerfilTipoQuestionario insert(
			PerfilTipoQuestionario perfilTipoQuestionario) {
		validar(perfilTipoQuestionario);
		return QuestionarioInfra.getInstance()
				.getPerfilTipoQuestionarioRepository()
				.insert(perfilTipoQuestionario);
	}

	/**
	 * validaUltimoRegistro decides whether removing the only record of its questionnaire type is
	 * refused. With false, only the existence check applies.
	 */
	public boolean delete(Integer id, boolean validaUltimoRegistro) {
		validaExclusao(id, validaUltimoRegistro);
		return QuestionarioInfra.getInstance()
				.getPerfilTipoQuestionarioRepository().delete(id);
	}

	/**
	 * Fills the names in place and returns the same list. The last loaded type is kept and
	 * reloaded only when the type id changes, so a list ordered by type needs one lookup per run
	 * of equal ids. The profile is looked up for every record, and a placeholder name is used when
	 * it is not found.
	 */
	public List<PerfilTipoQuestionario> preencheVariaveisTransient(
			List<PerfilTipoQuestionario> lista) {
		TipoQuestionario tipoQuestionario = null;
		for (PerfilTipoQuestionario tipo : lista) {
			if (tipoQuestionario == null) {
				// Procura o tipoQuestionário e carrega sua descrição para exibir na tela
				tipoQuestionario = QuestionarioApplication.getInstance().getTipoQuestionarioService().findById(tipo.getTipoQuestionario());				
			} else {
				if (tipoQuestionario.getId().intValue() != tipo.getTipoQuestionario()){
					tipoQuestionario = QuestionarioApplication.getInstance().getTipoQuestionarioService().findById(tipo.getTipoQuestionario());
				}
			}
			tipo.setNomeTipoQuestionario(tipoQuestionario.getDenominacao());			
			//Procura o perfil e carrega sua descrição para exibir na tela
			Perfil pf = AcessoApplication.getInstance().getPerfilService().findById(tipo.getPerfil());
			if (pf != null) {
				tipo.setNomePerfil(pf.getNome());
			} else {
				tipo.setNomePerfil("Erro ao carregar nome do Perfil");
			}
		}
		return lista;
	}

	/**
	 * The profile is checked before the type, and both must be non-null and non-zero. A new record
	 * is rejected on any match for the same type and profile. An update is rejected only when a
	 * match has a different id.
	 */
	public void validar(PerfilTipoQuestionario perfilTipoQuestionario) {
		EmsValidationException erro = new EmsValidationException();
		if ((perfilTipoQuestionario.getPerfil() == null)
				|| (perfilTipoQuestionario.getPerfil() != null && perfilTipoQuestionario
						.getPerfil() == 0)) {
			erro.addError("Perfil é obrigatório");
			throw erro;
		} else if ((perfilTipoQuestionario.getTipoQuestionario() == null)
				|| (perfilTipoQuestionario.getTipoQuestionario() != null && perfilTipoQuestionario
						.getTipoQuestionario() == 0)) {
			erro.addError("Questionario é obrigatório");
			throw erro;
		} else {
			// This lookup takes a single profile id, not a list.
			List<PerfilTipoQuestionario> lista = recuperaListaPorTipoQuestionarioPerfil(
					perfilTipoQuestionario.getTipoQuestionario(),
					perfilTipoQuestionario.getPerfil());
			if (perfilTipoQuestionario.getId() == null) {
				if (lista != null && lista.size() > 0) {
					erro.addError("Já existe um perfil para este questionário.");
					throw erro;
				}
			} else if (lista != null && lista.size() > 0) {
				if (lista.stream().anyMatch(p -> !Objects.equals(p.getId(), perfilTipoQuestionario.getId()))) {
					erro.addError("Já existe um perfil para este questionário.");
					throw erro;
				}
			}
		}

	}

	/**
	 * Fails with the internal error code when the id matches nothing. Otherwise it counts all
	 * records of the same questionnaire type, including the one being deleted. A count of exactly
	 * 1 with validaUltimoRegistro true means the type would be left with no profile, so the
	 * deletion is refused.
	 */
	private void validaExclusao(Integer idPerfilTipoQuestionario,
			boolean validaUltimoRegistro) {
		EmsValidationException erro = new EmsValidationException();
		PerfilTipoQuestionario perfilTipoQuestionario = QuestionarioApplication
				.getInstance().getPerfilTipoQuestionarioService()
				.findById(idPerfilTipoQuestionario);
		if (perfilTipoQuestionario != null) {
			List<PerfilTipoQuestionario> perfisQuestionario = QuestionarioApplication
					.getInstance().getPerfilTipoQuestionarioService()
					.recuperaListaPorQuestionario(
							perfilTipoQuestionario.getTipoQuestionario());
			if (validaUltimoRegistro && perfisQuestionario != null
					&& perfisQuestionario.size() == 1) {
				erro.addError("Exclusão não permitida. Deve existir pelo menos um Perfil Questionario");
				throw erro;
			}
		} else {
			erro.addError("Erro Interno. PQ01");
			throw erro;
		}
	}

	/**
	 * Queries the repository by questionnaire type id.
	 */
	public List<PerfilTipoQuestionario> recuperaListaPorQuestionario(
			Integer idTipoQuestionario) {
		return QuestionarioInfra.getInstance()
				.getPerfilTipoQuestionarioRepository()
				.recuperaListaPorTipoQuestionario(idTipoQuestionario);
	}

	public List<PerfilTipoQuestionario> recuperaListaPorPerfil(
			List<Integer> perfisAcesso) {
		return QuestionarioInfra.getInstance()
				.getPerfilTipoQuestionarioRepository()
				.recuperaListaPorPerfil(perfisAcesso);
	}
	
	/**
	 * Returns the records for one type and one profile; validar uses it for the duplicate check.
	 */
	public List<PerfilTipoQuestionario> recuperaListaPorTipoQuestionarioPerfil(
			Integer idTipoQuestionario, Integer idPerfil) {
		return QuestionarioInfra.getInstance()
				.getPerfilTipoQuestionarioRepository()
				.recuperaListaPorTipoQuestionarioPerfil(idTipoQuestionario,
						idPerfil);
	}
}
