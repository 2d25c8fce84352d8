/*
 * Spring service that answers a contract lookup by passing the request straight to the boleto
 * repository reached through the AdministrativoInfra singleton.
 */
package br.unb.administrativo.service.sgi;

import br.erlangms.IEmsRequest;
import br.unb.administrativo.infra.AdministrativoInfra;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class BoletoService {

    public List<Map<String, Object>> findContratos(IEmsRequest request) {        
        return AdministrativoInfra.getInstance().getBoletoRepository().findContratos(request);
    }
    
}
