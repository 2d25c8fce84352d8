/*
 * Binds the inherited EmsRepository operations to the CoordenadorExtensao entity and to the
 * service_context persistence unit.
 */
package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.unb.academico.model.CoordenadorExtensao;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class CoordenadorExtensaoRepository extends EmsRepository<CoordenadorExtensao>
{
	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;
	
	/**
	 * The base class reaches the database through this override, which hands back the injected
	 * context.
	 */
	@Override
	public EntityManager getEntityManager()
	{
		return serviceContext;
	}
	
	@Override
	public Class<CoordenadorExtensao> getClassOfModel()
	{
		return CoordenadorExtensao.class;
	}
}
