/*
 * Thin pass-through for LoteDiploma records: every method calls the matching repository method
 * from the AcademicoInfra singleton with the same arguments and returns its result unchanged, with
 * no validation before insert or update.
 */
package br.unb.academico.service;

import br.unb.academico.infra.AcademicoInfra;
import br.unb.academico.model.LoteDiploma;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class LoteDiplomaService {

	public List<LoteDiploma> find(String filter, String fields, int limit, int offset, String sort) {
		return AcademicoInfra.getInstance().getLoteDiplomaRepository().find(filter, fields, limit, offset, sort);
	}

	public LoteDiploma update(LoteDiploma obj) {
		return AcademicoInfra.getInstance().getLoteDiplomaRepository().update(obj);
	}

	public LoteDiploma insert(LoteDiploma obj) {
		return AcademicoInfra.getInstance().getLoteDiplomaRepository().insert(obj);
	}
	
	public boolean delete(Integer id) {
		return AcademicoInfra.getInstance().getLoteDiplomaRepository().delete(id);
	}
	
	public LoteDiploma findById(int id) {
		return AcademicoInfra.getInstance().getLoteDiplomaRepository().findById(id);
	}

	/**
	 * Looks up by request id rather than by the batch's own id and returns one LoteDiploma, unlike
	 * the list returned by EntradaLoteDiplomaService.findByRequestId.
	 */
	public LoteDiploma findByRequestId(int id) {
		return AcademicoInfra.getInstance().getLoteDiplomaRepository().findByRequestId(id);
	}
}
