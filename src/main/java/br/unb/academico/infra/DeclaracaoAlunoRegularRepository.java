/*
 * Binds the EmsRepository base to DeclaracaoAlunoRegular and adds no queries of its own. Its two
 * overrides return the container-injected service_context EntityManager and the entity class that
 * inherited operations use.
 */
package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.unb.academico.model.DeclaracaoAlunoRegular;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

/**
 * Interface de acesso aos dados persistidos de declaração do aluno
 *
 */
@Repository
public class DeclaracaoAlunoRegularRepository extends EmsRepository<DeclaracaoAlunoRegular> 
{
		@PersistenceContext(unitName = "service_context")
		public EntityManager serviceContext;
		
		@Override
		public EntityManager getEntityManager() 
		{
			return serviceContext;
		}
		
		@Override
		public Class<DeclaracaoAlunoRegular> getClassOfModel() 
		{			
			return DeclaracaoAlunoRegular.class;
		}
}
