/*
 * Read-only access to CotaIngresso records, delegating each call unchanged to the repository taken
 * from the SitabInfra singleton.
 */
package br.unb.administrativo.service.sitab;

import br.unb.administrativo.infra.sitab.SitabInfra;
import br.unb.administrativo.model.sitab.CotaIngresso;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class CotaIngressoService {
    
    public CotaIngresso findById(Integer codCotaingresso) {
        return SitabInfra.getInstance().getCotaIngressoRepository().findById(codCotaingresso);
    }
    
    /**
     * Filter, field list, bounds and sort are passed through in the same order without validation.
     */
    public List<CotaIngresso> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
        return SitabInfra.getInstance().
                getCotaIngressoRepository().
                find(filtro, fields, limit_ini, limit_fim, sort);
    }    
    
}
