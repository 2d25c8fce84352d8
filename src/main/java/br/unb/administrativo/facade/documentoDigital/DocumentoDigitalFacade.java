/*
 * Controller methods for digital documents read a filter object from the request and take one
 * field from it. Each copies that field into a request property before calling the document
 * service, which receives only the request. Most methods depend on this ordering, because the
 * service gets the value from the property.
 */
package br.unb.administrativo.facade.documentoDigital;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.documentoDigital.TipoDocumento;
import br.unb.administrativo.service.AdministrativoApplication;
import br.unb.util.GenericoVO;
import br.unb.util.UtilApplication;

import java.util.List;

import org.springframework.stereotype.Controller;

@Controller
public class DocumentoDigitalFacade extends EmsServiceFacade {

	public byte[] emitirDocumentoDigital(IEmsRequest request) {
		
		GenericoVO objFilter = UtilApplication.getInstance().getImplementarSDK().getFilterObjeto(request);
		
		// The filter object must contain "parametro", because get(...).toString() is called on the
		// result directly.
		String parametro = objFilter.getObjGenerico().get("parametro").toString();
		// Removes every run of non-digit characters. For example, "12.345-6" becomes "123456".
		parametro = parametro.replaceAll("[^0-9]+", "");
		
		// The service gets only the request, so the cleaned value has to be set as a property
		// before the call.
		request.setProperty("parametro", parametro);

		return AdministrativoApplication.getInstance().getDocumentoDigitalService().emitirDocumentoDigital(request);
	}

	public GenericoVO validarDocumentoDigital(IEmsRequest request) {

		GenericoVO objFilter = UtilApplication.getInstance().getImplementarSDK().getFilterObjeto(request);
		// Unlike "parametro", the "codigo" value is passed on unchanged, with no filtering of
		// characters.
		String codigo = objFilter.getObjGenerico().get("codigo").toString();
		
		 request.setProperty("codigo", codigo);
		
		return AdministrativoApplication.getInstance().getDocumentoDigitalService().validarDocumentoDigital(request);
	}
	
	public byte[] validarDocumentoDigitalLeitorQrCode(IEmsRequest request) {
		
		GenericoVO objFilter = UtilApplication.getInstance().getImplementarSDK().getFilterObjeto(request);
		String codigo = objFilter.getObjGenerico().get("codigo").toString();		
		 request.setProperty("codigo", codigo);		
		// Uses the same "codigo" property step as validarDocumentoDigital, but the service returns
		// raw bytes here instead of a GenericoVO.
		return  AdministrativoApplication.getInstance().getDocumentoDigitalService().validarDocumentoDigitalLeitorQrCode(request);
	}	

	public List<TipoDocumento> buscaListaTipoDocumentoDigital(IEmsRequest request) {

		return AdministrativoApplication.getInstance().getDocumentoDigitalService()
				.buscaListaTipoDocumentoDigital(request);
	}
	
	public GenericoVO recuperaUsuarioPublic(IEmsRequest request) {		
		return AdministrativoApplication.getInstance().getDocumentoDigitalService().recuperaUsuarioPublic();
	}

}
