/*
 * Repository for GrupoFamiliar in the "service_context" persistence unit, giving EmsRepository the
 * model class and injected EntityManager that its inherited operations use. It adds a lookup by
 * study code, an optional-field filter query, and a native SQL listing that pairs each family
 * group with its member-name answer and leaves paging, sorting and field selection to findAsMap.
 */
package br.unb.administrativo.infra.sae;

import br.erlangms.EmsRepository;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.sae.GrupoFamiliar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class GrupoFamiliarRepository extends EmsRepository<GrupoFamiliar> {

	@PersistenceContext(unitName = "service_context")
	public EntityManager saeContext;

	@Override
	public Class<GrupoFamiliar> getClassOfModel() {
		return GrupoFamiliar.class;
	}

	@Override
	public EntityManager getEntityManager() {
		return saeContext;
	}

	public List<GrupoFamiliar> buscarPorIdEstudo(Integer idEstudo) {
		StringBuilder SQL = new StringBuilder("Select this from GrupoFamiliar this WHERE");
		SQL.append(" codigoEstudoSocioEconomico =:codigoEstudoSocioEconomico");
		return getEntityManager().createQuery(SQL.toString()).setParameter("codigoEstudoSocioEconomico", idEstudo)
				.getResultList();
	}

	public List<GrupoFamiliar> findByGrupoFamiliar(GrupoFamiliar filtro) {

		Map<String, Object> pars = new HashMap<>();
		StringBuilder query = new StringBuilder();

		// "0 = 0" is always true, so each optional condition below can start with " AND"; a filter
		// with all three fields null returns every row.
		query.append("SELECT this FROM GrupoFamiliar this WHERE 0 = 0");

		if (filtro.getId() != null) {
			query.append(" AND id = :id");
			pars.put("id", filtro.getId());
		}

		if (filtro.getCodigoEstudoSocioEconomico() != null) {
			query.append(" AND codigoEstudoSocioEconomico = :codigoEstudoSocioEconomico");
			pars.put("codigoEstudoSocioEconomico", filtro.getCodigoEstudoSocioEconomico());
		}

		if (filtro.getRespostaQuestionarioGrupoFamiliar() != null) {
			query.append(" AND respostaQuestionarioGrupoFamiliar = :respostaQuestionarioGrupoFamiliar");
			pars.put("respostaQuestionarioGrupoFamiliar", filtro.getRespostaQuestionarioGrupoFamiliar());
		}

		// For example, with only codigoEstudoSocioEconomico = 5 set, the text is "... WHERE 0 = 0
		// AND codigoEstudoSocioEconomico = :codigoEstudoSocioEconomico", passed to
		// createNamedQuery as both arguments and then bound to 5 by the loop.
		Query q = this.createNamedQuery(query.toString(), query.toString());

		for (Map.Entry<String, Object> entry : pars.entrySet()) {
			q.setParameter(entry.getKey(), entry.getValue());
		}

		return q.getResultList();
	}

	public List<Map<String, Object>> findByMap(IEmsRequest request) {

		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		// Defaults when the request omits them: limit 100, offset 1.
		Integer limit = request.getQueryAsInt("limit", 100);
		Integer offset = request.getQueryAsInt("offset", 1);
		String sort = request.getQuery("sort");

		StringBuilder query = new StringBuilder();

		// The WHERE keeps only answer items for the question uniquely named
		// 'nome_membro_grupofamiliar', so each row holds the member name, cast to Varchar(100),
		// beside the group's id, study code and answer code.
		query.append(
				"SELECT GFaCodigo as id, GFaESECodigo as codigoEstudoSocioEconomico, GFaResGrupoFamiliar as respostaQuestionarioGrupoFamiliar, CAST(RItDescricao as Varchar (100)) as nomeMembro " + 
				" FROM BDSae.dbo.TB_GrupoFamiliar " +
				" INNER JOIN BDQuestionario.dbo.TB_Resposta ON GFaResGrupoFamiliar = ResCodigo " +
				" INNER JOIN BDQuestionario.dbo.TB_RespostaItem ON RItResCodigo = ResCodigo " +
				" INNER JOIN BDQuestionario.dbo.TB_Pergunta ON PerCodigo = RItPerCodigo " + 
				" WHERE PerNomeUnico = 'nome_membro_grupofamiliar'");

		return findAsMap(query.toString(), filter, fields, limit, offset, sort);

	}
	

}
