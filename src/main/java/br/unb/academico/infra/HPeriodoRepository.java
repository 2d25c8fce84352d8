/*
 * Wires the base EmsRepository to the service_context persistence unit and the HPeriodo entity;
 * every query runs through the inherited methods.
 */
package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.unb.academico.model.HPeriodo;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

/**
 * Histórico escolar com o período em que o aluno cursou as disciplinas
 * 
 *
 */
@Repository
public class HPeriodoRepository extends EmsRepository<HPeriodo> {
	
	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	@Override
	public EntityManager getEntityManager() {
		return serviceContext;
	}

	@Override
	public Class<HPeriodo> getClassOfModel() {
		return HPeriodo.class;
	}

}
