/*
 * Repository for AlunoCurso entities. The inherited EmsRepository operations run on the
 * service_context entity manager and use the model class returned below.
 */
package br.unb.pessoal.infra;

import br.erlangms.EmsRepository;
import br.unb.pessoal.model.AlunoCurso;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class AlunoCursoRepository extends EmsRepository<AlunoCurso> {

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
    public Class<AlunoCurso> getClassOfModel() {
        return AlunoCurso.class;
    }

   
}
