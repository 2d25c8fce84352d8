/*
 * Binds the EmsRepository base to the Orientacao entity. The two overrides return the
 * container-injected service_context EntityManager and Orientacao.class, and no queries are added,
 * so every operation is inherited.
 */
package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.unb.academico.model.Orientacao;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

/**
 * Interface de acesso aos dados persistidos de Orientação
 *
 */
@Repository
public class OrientacaoRepository extends EmsRepository<Orientacao> 
{
		@PersistenceContext(unitName = "service_context")
		public EntityManager serviceContext;
		
		@Override
		public EntityManager getEntityManager() 
		{
			return serviceContext;
		}
		
		@Override
		public Class<Orientacao> getClassOfModel() 
		{			
			return Orientacao.class;
		}
}
