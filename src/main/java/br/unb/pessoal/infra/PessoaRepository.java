/*
 * Repository for Pessoa entities. It binds the inherited EmsRepository behaviour to the
 * service_context entity manager and to the Pessoa class.
 */
package br.unb.pessoal.infra;

import br.erlangms.EmsRepository;
import br.unb.pessoal.model.Pessoa;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class PessoaRepository extends EmsRepository<Pessoa> {

    /**
     * The container injects this from the service_context unit.
     */
    @PersistenceContext(unitName = "service_context")
    public EntityManager serviceContext;

    @Override
    public EntityManager getEntityManager() {
        return serviceContext;
    }

    @Override
    public Class<Pessoa> getClassOfModel() {
        return Pessoa.class;
    }

}
