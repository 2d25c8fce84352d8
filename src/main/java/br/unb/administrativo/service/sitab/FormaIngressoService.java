/*
 * Read-only access to FormaIngresso records, forwarding each call unchanged to the repository from
 * the SitabInfra singleton.
 */
package br.unb.administrativo.service.sitab;

import br.unb.administrativo.infra.sitab.SitabInfra;
import br.unb.administrativo.model.sitab.FormaIngresso;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class FormaIngressoService {
    
    public FormaIngresso findById(Integer id) {
        return SitabInfra.getInstance().getFormaIngressoRepository().findById(id);
    }
    
    /**
     * Arguments go straight to the repository's find in the order received.
     */
    public List<FormaIngresso> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
        return SitabInfra.getInstance().
                getFormaIngressoRepository().
                find(filtro, fields, limit_ini, limit_fim, sort);
    }

}
