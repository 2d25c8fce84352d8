/*
 * Reads HEscolar entities through the EmsRepository base and the injected service_context
 * EntityManager. It adds one JPQL query that returns all records for a given matricula.
 */
package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.unb.academico.model.HEscolar;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

/**
 * Histórico escolar (Sem as opções realizadas com informações das notas e menções)
 * 
 *
 */
@Repository
public class HEscolarRepository extends EmsRepository<HEscolar> {
	
	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	@Override
	public EntityManager getEntityManager() {
		return serviceContext;
	}

	@Override
	public Class<HEscolar> getClassOfModel() {
		return HEscolar.class;
	}	
	
	/**
	 * Builds a fixed JPQL string with a StringBuilder and binds matricula by name. It returns an
	 * empty list when no record matches.
	 */
	public List<HEscolar> findByMatricula(Integer matricula) {
        EntityManager em = getEntityManager();
        String sql = (new StringBuilder("SELECT this FROM HEscolar this")).append(" WHERE matricula = :matricula").toString();
        javax.persistence.Query q = em.createQuery(sql);
        q.setParameter("matricula", matricula);
        return q.getResultList();
    }
	

}
