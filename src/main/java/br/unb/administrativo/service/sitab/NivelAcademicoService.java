/*
 * Read-only access to NivelAcademico records through the repository held by the SitabInfra
 * singleton. The service adds no logic of its own.
 */
package br.unb.administrativo.service.sitab;

import br.unb.administrativo.infra.sitab.SitabInfra;
import br.unb.administrativo.model.sitab.NivelAcademico;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class NivelAcademicoService {

    public NivelAcademico findById(Integer id) {
        return SitabInfra.getInstance().getNivelAcademicoRepository().findById(id);
    }

    public List<NivelAcademico> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
        return SitabInfra.getInstance().getNivelAcademicoRepository().find(filtro, fields, limit_ini, limit_fim, sort);
    }

    /**
     * Calls the same repository find as find does, with limit and offset placed where limit_ini
     * and limit_fim go. The two methods differ only in parameter names.
     */
    public List<NivelAcademico> paginate(String filter, String fields, int limit, int offset,
            String sort) {
        return SitabInfra.getInstance().getNivelAcademicoRepository().find(filter, fields, limit, offset, sort);
    }

}
