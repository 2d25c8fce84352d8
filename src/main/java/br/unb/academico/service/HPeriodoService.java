/*
 * Spring service that answers HPeriodo queries by passing the EMS request unchanged to the
 * repository held by the AcademicoInfra singleton.
 */
package br.unb.academico.service;

import br.erlangms.IEmsRequest;
import br.unb.academico.infra.AcademicoInfra;
import br.unb.academico.model.HPeriodo;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class HPeriodoService {

	public List<HPeriodo> find(IEmsRequest request){
		return AcademicoInfra.getInstance().gethPeriodoRepository().find(request);
	}
}
