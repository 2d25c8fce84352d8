/*
 * Binds Signatario to the EmsRepository base by returning its model class and the EntityManager
 * injected for the service_context unit, and defines no extra queries.
 */
package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.unb.academico.model.Signatario;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class SignatarioRepository extends EmsRepository<Signatario> {
	
	/**
	 * Atributos
	 */
	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	@Override
	public Class<Signatario> getClassOfModel() {
		return Signatario.class;
	}
	

	/**
	 * Getters
	 */
	@Override
	public EntityManager getEntityManager() {
		return serviceContext;
	}

}
