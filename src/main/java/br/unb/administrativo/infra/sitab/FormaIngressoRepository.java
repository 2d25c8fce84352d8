/*
 * Repository for FormaIngresso entities; it gives the inherited EmsRepository logic its model
 * class and the EntityManager from the service_context persistence unit.
 */
package br.unb.administrativo.infra.sitab;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.sitab.FormaIngresso;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class FormaIngressoRepository extends EmsRepository<FormaIngresso> {
    /**
     * Filled by container injection after construction, so getEntityManager returns it only once
     * the bean is wired.
     */
    @PersistenceContext(unitName="service_context")
    public EntityManager serviceContext;

    @Override
    public EntityManager getEntityManager() {
        return serviceContext;
    }
    
    @Override
    public Class<FormaIngresso> getClassOfModel() {
        return FormaIngresso.class;
    }

}
