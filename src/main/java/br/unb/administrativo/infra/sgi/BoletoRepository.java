/*
 * Repository for Boleto entities, bound to the service_context persistence unit, with one extra
 * query that reads rows of the sgi.dbo.vw_Boleto view as maps. The request's query parameters
 * shape that query.
 */
package br.unb.administrativo.infra.sgi;

import br.erlangms.EmsRepository;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.sgi.Boleto;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class BoletoRepository extends EmsRepository<Boleto> {
    
    /**
     * Spring injects this EntityManager after construction, and getEntityManager hands it to the
     * inherited EmsRepository logic.
     */
    @PersistenceContext(unitName="service_context")   
    public EntityManager serviceContext;    

    @Override
    public EntityManager getEntityManager() {
        return serviceContext;
    }

    @Override
    public Class<Boleto> getClassOfModel() {
        return Boleto.class;
    }
    
    public List<Map<String, Object>> findContratos(final IEmsRequest request) {
    	
        // Obtem parâmetros para a consulta
        final String filter = request.getQuery("filter");
        final String fields = request.getQuery("fields");

        // If the request has no limit, 100 is used; if it has no offset, 1 is used.
        final Integer limit = request.getQueryAsInt("limit", 100);
        final Integer offset = request.getQueryAsInt("offset", 1);
        final String sort = request.getQuery("sort");
        // The view's select statement goes to the inherited findAsMap together with filter, fields
        // and sort exactly as the request gave them.
        return findAsMap("select * from sgi.dbo.vw_Boleto", filter, fields, limit, offset, sort);        
    	
    }
}
