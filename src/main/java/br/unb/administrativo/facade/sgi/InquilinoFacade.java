/*
 * Normalizes the document number carried in a request's filter and hands the request to the tenant
 * service, whose PDF comes back as raw bytes.
 */
package br.unb.administrativo.facade.sgi;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.service.AdministrativoApplication;
import br.unb.util.GenericoVO;
import br.unb.util.UtilApplication;

import org.springframework.stereotype.Controller;

@Controller
public class InquilinoFacade extends EmsServiceFacade {

	public byte[] buscaNadaConstaPdf(IEmsRequest request) {
		GenericoVO objFilter = UtilApplication.getInstance().getImplementarSDK().getFilterObjeto(request);
		// Keeps only digits, so "12.345.678/0001-90" becomes "12345678000190"; the filter must
		// contain a cpfcnpj entry.
		String cpfcnpj = objFilter.getObjGenerico().get("cpfcnpj").toString().replaceAll("[^0-9]+", "");
		// Overwrites the property so the digits-only value travels with the request to the
		// service.
		request.setProperty("cpfcnpj", cpfcnpj);
		return AdministrativoApplication.getInstance().getInquilinoService().buscaNadaConstaPdf(request);
	}
	
}
