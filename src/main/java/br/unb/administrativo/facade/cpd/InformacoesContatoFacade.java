/*
 * Exposes create, read, update, delete and list operations for InformacoesContato as request
 * handlers. Each method takes the id, query options or JSON payload from the IEmsRequest and
 * passes it to the InformacoesContato service from the AdministrativoApplication singleton,
 * returning the service's result unchanged. No state is kept between calls.
 */
package br.unb.administrativo.facade.cpd;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.cpd.InformacoesContato;
import br.unb.administrativo.service.AdministrativoApplication;

import java.util.List;

import org.springframework.stereotype.Controller;

@Controller
public class InformacoesContatoFacade extends EmsServiceFacade {		
	public InformacoesContato findById(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return AdministrativoApplication.getInstance().getInformacoesContatoService().findById(id);
	}	

	public List<InformacoesContato> find(IEmsRequest request) {
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		// limit and offset are read as ints and passed straight on with filter, fields and sort;
		// the facade adds no defaults or bounds of its own.
		int limit = request.getQueryAsInt("limit");
		int offset = request.getQueryAsInt("offset");
		String sort = request.getQuery("sort");
		return AdministrativoApplication.getInstance().getInformacoesContatoService().find(filter, fields, limit, offset, sort);
	}
	
	public InformacoesContato insert(IEmsRequest request) {		
		InformacoesContato informacoesContato = request.getObject(InformacoesContato.class); 
		return AdministrativoApplication.getInstance().getInformacoesContatoService().insert(informacoesContato);
		
	}
	
	public InformacoesContato update(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		AdministrativoApplication app =AdministrativoApplication.getInstance();
		// The stored record is loaded first, so the payload is merged onto that instance and
		// update receives the merged object rather than a fresh one.
		InformacoesContato informacoesContato = app.getInformacoesContatoService().findById(id);
		request.mergeObjectFromPayload(informacoesContato);
		return app.getInformacoesContatoService().update(informacoesContato);		
		
	}
	
	public boolean delete(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return AdministrativoApplication.getInstance().getInformacoesContatoService().delete(id);		
	}	
}
