/*
 * Controller facade that passes ERLANGMS requests for documents to the DocumentoGEDService held by
 * the PessoalApplication singleton. Uploads return the service's Integer result unchanged. Fetches
 * look up a DocumentoGED by id.
 */
package br.unb.pessoal.facade.ged;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.pessoal.model.ged.DocumentoGED;
import br.unb.pessoal.service.PessoalApplication;

import org.springframework.stereotype.Controller;

@Controller
public class DocumentoGEDFacade extends EmsServiceFacade {

    public Integer uploadDocumento(IEmsRequest request) {
        return PessoalApplication.getInstance().getDocumentoGEDService().uploadDocumento(request);
    }

    public DocumentoGED getDocumento(IEmsRequest request) {
        // The id arrives as a request parameter and is read as an integer before the lookup. A
        // missing or non-numeric value is handled by getParamAsInt.
        Integer id = request.getParamAsInt("id");
        return PessoalApplication.getInstance().getDocumentoGEDService().getDocumento(id);
    }

}
