/*
 * Gives the inherited EmsRepository operations the service_context persistence unit and the
 * Diploma type, and adds a lookup of diplomas by aluMatricula.
 */
package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.unb.academico.model.Diploma;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class DiplomaRepository extends EmsRepository<Diploma>
{

	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	@Override
	public Class<Diploma> getClassOfModel() {
		return Diploma.class;
	}

	@Override
	public EntityManager getEntityManager() {
		return serviceContext;
	}

	public List<Diploma> findByAluMatricula(Integer aluMatricula) {
		EntityManager em = getEntityManager();
		// The bound named parameter keeps the value out of the query text; a null value compares
		// as unknown in JPQL, so the call returns an empty list.
		String sql = "SELECT this FROM Diploma this WHERE aluMatricula = :aluMatricula";
		javax.persistence.Query q = em.createQuery(sql);
		q.setParameter("aluMatricula", aluMatricula);
		return q.getResultList();
	}
	
}
