/*
 * Looks up PrestacaoAlunoDPG records by example: the set fields of the passed object become
 * equality clauses of a JPQL query, which runs through the service_context manager.
 */
package br.unb.administrativo.infra.editaldpg;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.editaldpg.PrestacaoAlunoDPG;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class PrestacaoAlunoDPGRepository extends EmsRepository<PrestacaoAlunoDPG> {

	@PersistenceContext(unitName = "service_context")
	public EntityManager editalDPGContext;

	@Override
	public Class<PrestacaoAlunoDPG> getClassOfModel() {
		return PrestacaoAlunoDPG.class;
	}

	@Override
	public EntityManager getEntityManager() {
		return editalDPGContext;
	}

	public List<PrestacaoAlunoDPG> findByPrestacao(PrestacaoAlunoDPG prestacao) {
		Map<String, Object> pars = new HashMap<String, Object>();
		StringBuilder query = new StringBuilder();
		query.append("SELECT this FROM PrestacaoAlunoDPG this WHERE 0 = 0");

		// Only id, codigoInscricaoAluno and respostaQuestionario are considered; an example with
		// only codigoInscricaoAluno 12 yields WHERE 0 = 0 AND codigoInscricaoAluno =
		// :codigoInscricaoAluno, and an all-null example returns every record.
		if (prestacao.getId() != null) {
			query.append(" AND id = :id");
			pars.put("id", prestacao.getId());
		}

		if (prestacao.getCodigoInscricaoAluno() != null) {
			query.append(" AND codigoInscricaoAluno = :codigoInscricaoAluno");
			pars.put("codigoInscricaoAluno", prestacao.getCodigoInscricaoAluno());
		}

		if (prestacao.getRespostaQuestionario() != null) {
			query.append(" AND respostaQuestionario = :respostaQuestionario");
			pars.put("respostaQuestionario", prestacao.getRespostaQuestionario());
		}
		
		// The built text doubles as the query name; the bindings come from the map, one for each
		// clause added above.
		Query q = this.createNamedQuery(query.toString(), query.toString());
		for (Map.Entry<String, Object> entry : pars.entrySet()) {
			q.setParameter(entry.getKey(), entry.getValue());
		}
		return q.getResultList();
	}

}
