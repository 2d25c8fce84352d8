/*
 * Repository for TipoPessoa entities, handing the inherited EmsRepository code its model class and
 * the EntityManager injected from the service_context persistence unit.
 */
package br.unb.administrativo.infra.sitab;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.sitab.TipoPessoa;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class TipoPessoaRepository extends EmsRepository<TipoPessoa> {
    /**
     * Public and container-injected; getEntityManager returns this field directly, so it stays
     * null until injection completes.
     */
    @PersistenceContext(unitName="service_context")
    public EntityManager serviceContext;

    @Override
    public EntityManager getEntityManager() {
        return serviceContext;
    }

    @Override
    public Class<TipoPessoa> getClassOfModel() {
        return TipoPessoa.class;
    }
}
