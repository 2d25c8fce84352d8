/*
 * Repository for Documento entities. The inherited EmsRepository operations use the
 * service_context entity manager and the model class that the two overrides return.
 */
package br.unb.pessoal.infra;

import br.erlangms.EmsRepository;
import br.unb.pessoal.model.Documento;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class DocumentoRepository extends EmsRepository<Documento> {

    /**
     * Populated by container injection for the service_context persistence unit.
     */
    @PersistenceContext(unitName = "service_context")
    public EntityManager serviceContext;

    @Override
    public EntityManager getEntityManager() {
        return serviceContext;
    }

    @Override
    public Class<Documento> getClassOfModel() {
        return Documento.class;
    }

}
