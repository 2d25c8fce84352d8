/*
 * Repository for DocumentoExigido entities. It supplies EmsRepository with the service_context
 * entity manager and the entity class, and the inherited query and persistence operations use
 * both.
 */
package br.unb.pessoal.infra;

import br.erlangms.EmsRepository;
import br.unb.pessoal.model.DocumentoExigido;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class DocumentoExigidoRepository extends EmsRepository<DocumentoExigido> {

    /**
     * The container fills this with the manager of the service_context unit, and getEntityManager
     * returns it.
     */
    @PersistenceContext(unitName = "service_context")
    public EntityManager serviceContext;

    @Override
    public EntityManager getEntityManager() {
        return serviceContext;
    }

    @Override
    public Class<DocumentoExigido> getClassOfModel() {
        return DocumentoExigido.class;
    }

    
}
