/*
 * Gives access to LoteDiploma entities through the EmsRepository base and the injected
 * service_context EntityManager, plus a lookup by requestId.
 */
package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.unb.academico.model.LoteDiploma;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class LoteDiplomaRepository extends EmsRepository<LoteDiploma>
{

	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	@Override
	public Class<LoteDiploma> getClassOfModel() {
		return LoteDiploma.class;
	}

	@Override
	public EntityManager getEntityManager() {
		return serviceContext;
	}
	
	
	/**
	 * Expects exactly one LoteDiploma per requestId. getSingleResult throws NoResultException if
	 * none exists and NonUniqueResultException if several do.
	 */
	public LoteDiploma findByRequestId(int id) {
		EntityManager em = getEntityManager();
		String sql = "SELECT this FROM LoteDiploma this WHERE requestId = :requestId";
		javax.persistence.Query q = em.createQuery(sql);
		q.setParameter("requestId", id);
		return ((LoteDiploma) q.getSingleResult());
	}
	
}
