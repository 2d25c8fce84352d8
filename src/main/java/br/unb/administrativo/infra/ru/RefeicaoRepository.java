/*
 * Spring repository for Refeicao that gives the generic EmsRepository base the entity manager and
 * model class it works with.
 */
package br.unb.administrativo.infra.ru;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.ru.Refeicao;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class RefeicaoRepository extends EmsRepository<Refeicao> {

	/**
	 * The container injects this from the "service_context" persistence unit, and getEntityManager
	 * returns it.
	 */
	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	@Override
	public EntityManager getEntityManager() {
		return serviceContext;
	}

	@Override
	public Class<Refeicao> getClassOfModel() {
		return Refeicao.class;
	}
	

}
