/*
 * Binds ResultadoAvaliacaoDocente to the EmsRepository base by returning its model class and the
 * EntityManager injected for the service_context unit, and adds no queries of its own.
 */
package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.unb.academico.model.ResultadoAvaliacaoDocente;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class ResultadoAvaliacaoDocenteRepository extends EmsRepository<ResultadoAvaliacaoDocente> {
	
	@PersistenceContext( unitName = "service_context")
	public EntityManager serviceContext;

	@Override
	public EntityManager getEntityManager() {
		return serviceContext;
	}

	@Override
	public Class<ResultadoAvaliacaoDocente> getClassOfModel() {
		return ResultadoAvaliacaoDocente.class;
	}

}
