/*
 * Finds ValidacaoInscricaoAlunoDPG records by example through the service_context manager, turning
 * each filter field that is set into an AND clause of a JPQL query.
 */
package br.unb.administrativo.infra.editaldpg;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.editaldpg.ValidacaoInscricaoAlunoDPG;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class ValidacaoInscricaoAlunoDPGRepository extends EmsRepository<ValidacaoInscricaoAlunoDPG> {

	@PersistenceContext(unitName = "service_context")
	public EntityManager editalDPGContext;

	@Override
	public Class<ValidacaoInscricaoAlunoDPG> getClassOfModel() {
		return ValidacaoInscricaoAlunoDPG.class;
	}

	@Override
	public EntityManager getEntityManager() {
		return editalDPGContext;
	}

	public List<ValidacaoInscricaoAlunoDPG> findByValidacao(ValidacaoInscricaoAlunoDPG validacao) {
		Map<String, Object> pars = new HashMap<String, Object>();
		StringBuilder query = new StringBuilder();
		query.append("SELECT this FROM ValidacaoInscricaoAlunoDPG this WHERE 0 = 0");

		// Filters only on id and codigoInscricaoAluno; setting both gives WHERE 0 = 0 AND id = :id
		// AND codigoInscricaoAluno = :codigoInscricaoAluno, and leaving both null returns every
		// record, since 0 = 0 alone keeps all rows.
		if (validacao.getId() != null) {
			query.append(" AND id = :id");
			pars.put("id", validacao.getId());
		}

		if (validacao.getCodigoInscricaoAluno() != null) {
			query.append(" AND codigoInscricaoAluno = :codigoInscricaoAluno");
			pars.put("codigoInscricaoAluno", validacao.getCodigoInscricaoAluno());
		}

		// The text is used as both the name and the query, and each recorded parameter is bound by
		// name before the query runs.
		Query q = this.createNamedQuery(query.toString(), query.toString());
		for (Map.Entry<String, Object> entry : pars.entrySet()) {
			q.setParameter(entry.getKey(), entry.getValue());
		}
		return q.getResultList();
	}

}
