/*
 * Entry points for Documento requests. They read an id, query parameters or the body from the
 * IEmsRequest and delegate to the DocumentoService held by the PessoalApplication singleton,
 * returning its result as is.
 */
package br.unb.pessoal.facade;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.pessoal.model.Documento;
import br.unb.pessoal.model.DocumentoExigido;
import br.unb.pessoal.service.PessoalApplication;

import java.util.List;

import org.springframework.stereotype.Controller;

@Controller
public class DocumentoFacade extends EmsServiceFacade {

    public Documento findById(IEmsRequest request) {
        // The "id" parameter is parsed as an int before the lookup.
        int id = request.getParamAsInt("id");
        return PessoalApplication.getInstance().getDocumentoService().findById(id);
    }
    
    public byte[] returnPdfFromIdDocumento(IEmsRequest request) {
        int id = request.getParamAsInt("id");
        // Returns the raw PDF bytes produced by the service for that document id.
        return PessoalApplication.getInstance().getDocumentoService().returnPdfFromIdDcomuento(id);
    }
    
    public List<DocumentoExigido> findAllTiposDocumentos(IEmsRequest request) {
        // The whole request is forwarded, so any filtering is left to the service.
        return PessoalApplication.getInstance().getDocumentoService().findAllTiposDocumento(request);
    }
    
    /**
     * The query-string options are forwarded in the order filter, fields, limit, offset, sort.
     * Limit and offset are read as ints.
     */
    public List<Documento> find(IEmsRequest request) {
        String filter = request.getQuery("filter");
        String fields = request.getQuery("fields");
        int limit = request.getQueryAsInt("limit");
        int offset = request.getQueryAsInt("offset");
        String sort = request.getQuery("sort");
        return PessoalApplication.getInstance().getDocumentoService().find(filter, fields, limit, offset, sort);
    }

    public Documento insert(IEmsRequest request) {
        // The request body is deserialized into a Documento before insertion. By contrast, update
        // passes the entire request and lets the service read it.
        Documento documento = request.getObject(Documento.class);
        return PessoalApplication.getInstance().getDocumentoService().insert(documento);
    }
    
    public Documento update(IEmsRequest request) {
        return PessoalApplication.getInstance().getDocumentoService().update(request);
    }

}
