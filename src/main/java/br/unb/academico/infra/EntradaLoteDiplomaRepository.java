/*
 * Gives access to EntradaLoteDiploma entities through the EmsRepository base and the injected
 * service_context EntityManager. It adds three JPQL lookups: an exact match on
 * certificateIdentifier plus requestId, and list searches by requestId and by aluMatricula.
 */
package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.unb.academico.model.EntradaLoteDiploma;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class EntradaLoteDiplomaRepository extends EmsRepository<EntradaLoteDiploma>
{

	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	@Override
	public Class<EntradaLoteDiploma> getClassOfModel() {
		return EntradaLoteDiploma.class;
	}

	@Override
	public EntityManager getEntityManager() {
		return serviceContext;
	}
	
	/**
	 * Expects exactly one match. getSingleResult throws NoResultException when the pair is absent
	 * and NonUniqueResultException when it occurs more than once, so callers must handle both.
	 */
	public EntradaLoteDiploma findByCertificateIdentifierAndRequestId(String certificateIdentifier, Integer requestId) {
		EntityManager em = getEntityManager();
		String sql = "SELECT this FROM EntradaLoteDiploma this WHERE certificateIdentifier = :certificateIdentifier AND requestId = :requestId";
		javax.persistence.Query q = em.createQuery(sql);
		q.setParameter("certificateIdentifier", certificateIdentifier);
		q.setParameter("requestId", requestId);
		return ((EntradaLoteDiploma) q.getSingleResult());
	}
	
	/**
	 * Returns all entries with that requestId, or an empty list when there are none.
	 */
	public List<EntradaLoteDiploma> findByRequestId(Integer requestId) {
		EntityManager em = getEntityManager();
		String sql = "SELECT this FROM EntradaLoteDiploma this WHERE requestId = :requestId";
		javax.persistence.Query q = em.createQuery(sql);
		q.setParameter("requestId", requestId);
		return q.getResultList();
	}
	
	/**
	 * Binds the argument to the parameter named alumatricula, which is compared with the
	 * alumatricula attribute. It returns an empty list when nothing matches.
	 */
	public List<EntradaLoteDiploma> findByAluMatricula(Integer aluMatricula) {
		EntityManager em = getEntityManager();
		String sql = "SELECT this FROM EntradaLoteDiploma this WHERE alumatricula = :alumatricula";
		javax.persistence.Query q = em.createQuery(sql);
		q.setParameter("alumatricula", aluMatricula);
		return q.getResultList();
	}
	
}
