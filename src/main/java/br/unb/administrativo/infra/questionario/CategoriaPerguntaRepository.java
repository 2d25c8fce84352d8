/*
 * Repository for questionnaire categories built on the EmsRepository base and the
 * "service_context" persistence unit. One lookup runs a JPQL query that the class registers under
 * a key in createCachedNamedQueries. The other builds native SQL that returns only the categories
 * visible to a given user, and hands filtering, field selection, paging and sorting to findAsMap.
 */
package br.unb.administrativo.infra.questionario;

import br.erlangms.EmsRepository;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.questionario.CategoriaPergunta;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class CategoriaPerguntaRepository extends EmsRepository<CategoriaPergunta> {

	/**
	 * Key under which createCachedNamedQueries registers the query and under which
	 * listaCategoriasVinculadasAoQuestionario fetches it, so both must use this same string.
	 */
	private static String SQL_LISTA_CATEGORIAS_VINCULADAS_AO_QUESTIONARIO = "CategoriaPerguntaRepository.ListaCategoriasVinculadasQuestionario";

	@PersistenceContext(unitName = "service_context")
	private EntityManager enyityManager;

	public EntityManager getEntityManager() {
		return enyityManager;
	}

	public Class<CategoriaPergunta> getClassOfModel() {
		return CategoriaPergunta.class;
	}

	/**
	 * Returns the categories whose questionario column equals the given id, ordered by id; an id
	 * with no categories gives an empty list.
	 */
	public List<CategoriaPergunta> listaCategoriasVinculadasAoQuestionario(Integer idQuestionario) {
		return getNamedQuery(SQL_LISTA_CATEGORIAS_VINCULADAS_AO_QUESTIONARIO).setParameter("idQuestionario", idQuestionario).getResultList();
	}

	@Override
	protected void createCachedNamedQueries() {
		createNamedQuery(SQL_LISTA_CATEGORIAS_VINCULADAS_AO_QUESTIONARIO,
				"SELECT this from CategoriaPergunta this WHERE this.questionario = :idQuestionario ORDER BY this.id");
	}

	/**
	 * The joins keep a category only when its questionnaire's type is linked through
	 * TB_PerfilTipoQuestionario to a profile the user holds in TB_Acessos_Perfil, the table
	 * AcessoPerfil maps. A user who holds two such profiles can get the same category twice.
	 */
	public List<Map<String, Object>> findWithPermission(IEmsRequest request, Integer idUsuario) {
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		// limit and offset are read as integers, with 100 and 1 given as the fallback argument;
		// filter, fields and sort pass through as raw query strings.
		Integer limit = request.getQueryAsInt("limit", 100);
		Integer offset = request.getQueryAsInt("offset", 1);
		String sort = request.getQuery("sort");

		return findAsMap("SELECT CatCodigo as id "
				+ ",CatDenominacao as denominacao "
				+ ",CatQueCodigo as questionario FROM BDQuestionario.dbo.TB_Categoria"
				+ " INNER JOIN BDQuestionario.dbo.TB_Questionario ON  QueCodigo = CatQueCodigo "
				+ " INNER JOIN BDQuestionario.dbo.TB_TipoQuestinario ON QueTQuCodigo = TQuCodigo"
				+ " INNER JOIN BDQuestionario.dbo.TB_PerfilTipoQuestionario ON PTQTQuCodigo = TQuCodigo"
				+ " INNER JOIN BDAcesso.dbo.TB_Acessos_Perfil ON "
				+ " ( PTQCodigoPerfil = APePerId AND APeUsuId = " + idUsuario + ")"
				, filter, fields, limit, offset, sort);
	}

}
