/*
 * Exposes two request handlers that read the integer path parameter id, look the person up through
 * the PessoaRU service reached via the AdministrativoApplication singleton, and return either the
 * whole PessoaRU or only its Saldo.
 */
package br.unb.administrativo.facade.ru;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.ru.PessoaRU;
import br.unb.administrativo.model.ru.Saldo;
import br.unb.administrativo.service.AdministrativoApplication;

import org.springframework.stereotype.Controller;

@Controller
public class PessoaRUFacade extends EmsServiceFacade {

	public Saldo getSaldo(IEmsRequest request) {
		Integer id = request.getParamAsInt("id");
		return AdministrativoApplication.getInstance().getPessoaRUService().getPessoa(id).getSaldo();
	}
	
	public PessoaRU getPessoaRU(IEmsRequest request) {
		Integer id = request.getParamAsInt("id");
		return AdministrativoApplication.getInstance().getPessoaRUService().getPessoa(id);
	}

    /**
     * Ignores tipo and returns 0 for every call.
     */
    public Integer getTestData(String tipo) {
        return 0;
    }
	
}
