/*
 * JPA repository for GED documents. It is bound to the service_context persistence unit and
 * supplies the EmsRepository base with the entity manager and the model class it works with.
 */
package br.unb.pessoal.infra.ged;

import br.erlangms.EmsRepository;
import br.erlangms.IEmsRequest;
import br.unb.pessoal.model.ged.DocumentoGED;

import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class DocumentoGEDRepository extends EmsRepository<DocumentoGED> {

    @PersistenceContext(unitName = "service_context")
    public EntityManager serviceContext;

    @Override
    public EntityManager getEntityManager() {
        return serviceContext;
    }

    @Override
    public Class<DocumentoGED> getClassOfModel() {
        return DocumentoGED.class;
    }

    /**
     * Reads the request body as a DocumentoGED and stamps the inclusion time from the server
     * clock. It then inserts the document and returns the id the database generated.
     */
    public Integer uploadDocumento(IEmsRequest request) {
        DocumentoGED documento = request.getObject(DocumentoGED.class);
        documento.setDataInclusao(new Date());
        return insert(documento).getId();
    }
}
