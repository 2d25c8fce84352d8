/*
 * Binds the generic EmsRepository to the Ocorrencia model and the EntityManager injected for the
 * "service_context" unit; it adds no queries of its own.
 */
package br.unb.administrativo.infra.sae;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.sae.Ocorrencia;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class OcorrenciaRepository extends EmsRepository<Ocorrencia> {

	@PersistenceContext(unitName = "service_context")
	public EntityManager saeContext;

	@Override
	public Class<Ocorrencia> getClassOfModel() {
		return Ocorrencia.class;
	}

	@Override
	public EntityManager getEntityManager() {
		return saeContext;
	}
}
