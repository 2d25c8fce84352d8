/*
 * Exposes one lookup operation that passes the incoming request unchanged to the boleto service
 * reached through the application singletons, returning its rows as-is.
 */
package br.unb.administrativo.facade.sgi;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.service.AdministrativoApplication;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Controller;

@Controller
public class BoletoFacade extends EmsServiceFacade {

	public  List<Map<String, Object>> find(IEmsRequest request) {
		return AdministrativoApplication.getInstance().getSgiApplication().getBoletoService().findContratos(request);
	}
}
