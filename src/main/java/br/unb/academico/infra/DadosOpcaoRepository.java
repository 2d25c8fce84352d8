/*
 * Gives access to stored DadosOpcao entities through the EmsRepository base, using the
 * container-injected service_context EntityManager. It adds one JPQL lookup that returns every
 * record with a given matricula.
 */
package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.unb.academico.model.DadosOpcao;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

/**
 * 
 * Dados das opções realizadas pelos alunos
 * 
 *
 */
@Repository
public class DadosOpcaoRepository extends EmsRepository<DadosOpcao>  {

    	@PersistenceContext(unitName = "service_context")
    	public EntityManager serviceContext;
    	
		@Override
		public EntityManager getEntityManager() {
			return serviceContext;
		}

		@Override
		public Class<DadosOpcao> getClassOfModel() {
			return DadosOpcao.class;
		}
	
	
		/**
		 * Returns an empty list, not an exception, when no record matches. The value is bound as a
		 * named parameter rather than concatenated into the query text.
		 */
		public List<DadosOpcao> findByMatricula(Integer matricula) {
	        EntityManager em = getEntityManager();
	        String sql = (new StringBuilder("SELECT this FROM DadosOpcao this")).append(" WHERE matricula = :matricula").toString();
	        javax.persistence.Query q = em.createQuery(sql);
	        q.setParameter("matricula", matricula);
	        return q.getResultList();
	    }
	
}
