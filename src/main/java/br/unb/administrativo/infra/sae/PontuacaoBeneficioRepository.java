/*
 * Repository for PontuacaoBeneficio in the "service_context" unit; besides the inherited
 * EmsRepository operations it offers one query-by-example method that builds JPQL from whichever
 * filter fields are non-null and binds them as named parameters.
 */
package br.unb.administrativo.infra.sae;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.sae.PontuacaoBeneficio;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class PontuacaoBeneficioRepository extends EmsRepository<PontuacaoBeneficio> {

	@PersistenceContext(unitName = "service_context")
	public EntityManager saeContext;

	@Override
	public Class<PontuacaoBeneficio> getClassOfModel() {
		return PontuacaoBeneficio.class;
	}

	@Override
	public EntityManager getEntityManager() {
		return saeContext;
	}

	public List<PontuacaoBeneficio> findByPontuacaoBeneficio(PontuacaoBeneficio filtro) {

		Map<String, Object> pars = new HashMap<>();
		StringBuilder query = new StringBuilder();

		// "0 = 0" lets every condition be appended as " AND ..."; with id, beneficio and
		// codigoPontuacao all null every row is returned, and a null filtro throws
		// NullPointerException at the first getter.
		query.append("SELECT this FROM PontuacaoBeneficio this WHERE 0 = 0");

		if (filtro.getId() != null) {
			query.append(" AND id = :id");
			pars.put("id", filtro.getId());
		}

		if (filtro.getBeneficio() != null) {
			query.append(" AND beneficio = :beneficio");
			pars.put("beneficio", filtro.getBeneficio());
		}

		if (filtro.getCodigoPontuacao() != null) {
			query.append(" AND codigoPontuacao = :codigoPontuacao");
			pars.put("codigoPontuacao", filtro.getCodigoPontuacao());
		}

		Query q = this.createNamedQuery(query.toString(), query.toString());

		for (Map.Entry<String, Object> entry : pars.entrySet()) {
			q.setParameter(entry.getKey(), entry.getValue());
		}
		return q.getResultList();
	}
}
