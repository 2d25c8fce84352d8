/*
 * Handles a consumption request by copying the payload's idPessoa onto the request as an int
 * property, then passing the request to the application's consumo service.
 */
package br.unb.administrativo.facade.ru;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.ru.Consumo;
import br.unb.administrativo.service.AdministrativoApplication;

import org.springframework.stereotype.Controller;

@Controller
public class ConsumoFacade extends EmsServiceFacade {

	public Consumo consumir(IEmsRequest request) {
		 // Casting to Number accepts any numeric payload type; a missing or non-numeric idPessoa
		 // throws here, before the service runs.
		 request.setProperty("idPessoa", ((Number) request.getPayloadAsMap().get("idPessoa")).intValue());
		 return AdministrativoApplication.getInstance().getConsumoService().processaConsumo(request);
	}	
}
