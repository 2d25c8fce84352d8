/*
 * Repository for Rubrica entities. The inherited EmsRepository operations work through the
 * service_context entity manager and the Rubrica class supplied by the overrides.
 */
package br.unb.pessoal.infra;

import br.erlangms.EmsRepository;
import br.unb.pessoal.model.Rubrica;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class RubricaRepository extends EmsRepository<Rubrica> {

    /**
     * Injected by the container for the service_context persistence unit.
     */
    @PersistenceContext(unitName = "service_context")
    public EntityManager serviceContext;

    @Override
    public EntityManager getEntityManager() {
        return serviceContext;
    }

    @Override
    public Class<Rubrica> getClassOfModel() {
        return Rubrica.class;
    }

}
