/*
 * Reads PerfilResposta records, which link a profile to a questionnaire. Three JPQL queries
 * registered by key in createCachedNamedQueries filter by questionnaire, by a list of profiles, or
 * by both. A native SQL method finds the records for one questionnaire whose profile the given
 * user holds in the access-profile table.
 */
package br.unb.administrativo.infra.questionario;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.questionario.PerfilResposta;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class PerfilRespostaRepository extends EmsRepository<PerfilResposta>  {
	
	/**
	 * These keys link each registration in createCachedNamedQueries to its lookup in the finder
	 * methods.
	 */
	private static String SQL_LISTA_PERFIL_POR_QUESTIONARIO = "PerfilRespostaRepository.ListaPerfilPorQuestionario";
	private static String SQL_LISTA_PERFIL_POR_PERFIL = "PerfilRespostaRepository.ListaPerfilPorPerfil";
	private static String SQL_LISTA_PERFIL_POR_QUESTIONARIO_PERFIL = "PerfilRespostaRepository.ListaPerfilPorQuestionarioPerfil";
	
	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	@Override
	public EntityManager getEntityManager() {
		return serviceContext;
	}

	@Override
	public Class<PerfilResposta> getClassOfModel() {
		return PerfilResposta.class;
	}
	
	@Override
	protected void createCachedNamedQueries() {
		this.createNamedQuery(SQL_LISTA_PERFIL_POR_QUESTIONARIO, "SELECT this from PerfilResposta this WHERE this.questionario = :idQuestionario");
		// IN (:idPerfil) receives the whole list as one collection parameter, so a list holding
		// profiles 2 and 5 matches records of either profile.
		this.createNamedQuery(SQL_LISTA_PERFIL_POR_PERFIL, "SELECT this from PerfilResposta this WHERE this.perfil IN (:idPerfil)");
		this.createNamedQuery(SQL_LISTA_PERFIL_POR_QUESTIONARIO_PERFIL, "SELECT this from PerfilResposta this WHERE this.perfil IN (:idPerfil) AND this.questionario = :idQuestionario");
	}
	
	@SuppressWarnings("unchecked")
	public List<PerfilResposta> recuperaListaPorQuestionario(Integer idQuestionario) {
		return this.getNamedQuery(SQL_LISTA_PERFIL_POR_QUESTIONARIO).setParameter("idQuestionario", idQuestionario).getResultList();
	}
	
	@SuppressWarnings("unchecked")
	public List<PerfilResposta> recuperaListaPorPerfil(List<Integer> perfis) {
		return this.getNamedQuery(SQL_LISTA_PERFIL_POR_PERFIL).setParameter("idPerfil", perfis).getResultList();
	}
	
	@SuppressWarnings("unchecked")
	public List<PerfilResposta> recuperaListaPorQuestionarioPerfil(Integer idQuestionario, List<Integer> perfis) {
		// Both conditions must hold: the profile is in the list and the record belongs to the
		// given questionnaire.
		return this.getNamedQuery(SQL_LISTA_PERFIL_POR_QUESTIONARIO_PERFIL).setParameter("idQuestionario", idQuestionario).setParameter("idPerfil",  perfis).getResultList();
	}

	public List<Map<String, Object>> getPerfilRespostaPorIdQuestionarioIdUsuario(Integer idQuestionario, Integer idUsuario) {
		// Native SQL joins each record to its questionnaire and to the access profiles, keeping
		// rows whose profile belongs to idUsuario; both ids are concatenated into the text. Each
		// alias names a result column, so PReIncluir comes back as incluir.
		String sql = "SELECT PReCodigo as id "
					+ "     ,PReCodigoPerfil as perfil "
					+ "     ,PReIncluir as incluir "
					+ "     ,PReAlterar as alterar "
					+ "     ,PReExcluir as excluir "
					+ "     ,PReVisualizar as visualizar "
					+ "     ,PReVariasRespostas as variasRespostas "
					+ "     ,PReVisualizarRespMesmoPerfil as visualizarRespostasMesmoPerfil "
					+ "     ,PReQueCodigo as questionario "
					+ " FROM BDQuestionario.dbo.TB_PerfilResposta "
					+ " INNER JOIN BDQuestionario.dbo.TB_Questionario ON  QueCodigo = PReQueCodigo "
					+ "\t  INNER JOIN BDAcesso.dbo.TB_Acessos_Perfil ON  ( PReCodigoPerfil = APePerId) "
					+ " WHERE APeUsuId = " + idUsuario + " AND QueCodigo = " + idQuestionario;
		return this.findAsMap(sql);
	}	
}
