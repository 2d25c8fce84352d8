/*
 * Binds the EmsRepository base to the Aluno entity and adds no queries of its own. Its two
 * overrides return the container-injected service_context EntityManager and Aluno.class, so
 * inherited operations work on Aluno records.
 */
package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.unb.academico.model.Aluno;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

/**
 * Interface de acesso aos dados persistidos de declaração de aluno vinculado
 *
 */
@Repository
public class DeclaracaoGradeHorariaRepository extends EmsRepository<Aluno> 
{
		@PersistenceContext(unitName = "service_context")
		public EntityManager serviceContext;
		
		@Override
		public EntityManager getEntityManager() 
		{
			return serviceContext;
		}
		
		@Override
		public Class<Aluno> getClassOfModel() 
		{			
			return Aluno.class;
		}
}
