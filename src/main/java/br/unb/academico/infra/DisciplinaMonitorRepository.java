/*
 * Wires the base EmsRepository to the service_context persistence unit and the Monitor entity;
 * every query runs through the inherited methods.
 */
package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.unb.academico.model.Monitor;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

/**
 * Dados do monitor para as turmas que tiveram monitor
 * 
 *
 */
@Repository
public class DisciplinaMonitorRepository extends EmsRepository<Monitor> {
	
	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	@Override
	public EntityManager getEntityManager() {
		return serviceContext;
	}

	@Override
	public Class<Monitor> getClassOfModel() {
		return Monitor.class;
	}	

}
