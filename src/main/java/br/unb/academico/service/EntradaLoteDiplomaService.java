/*
 * Passes each EntradaLoteDiploma operation straight to the repository taken from the
 * AcademicoInfra singleton. It adds no checks, conversion or transaction handling, so every rule,
 * result and failure comes from that repository.
 */
package br.unb.academico.service;

import br.unb.academico.infra.AcademicoInfra;
import br.unb.academico.model.EntradaLoteDiploma;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class EntradaLoteDiplomaService {

	/**
	 * Arguments are forwarded in the same order. What filter, fields and sort accept, and how
	 * limit and offset page the rows, is decided by the repository.
	 */
	public List<EntradaLoteDiploma> find(String filter, String fields, int limit, int offset, String sort) {
		return AcademicoInfra.getInstance().getEntradaLoteDiplomaRepository().find(filter, fields, limit, offset, sort);
	}

	public EntradaLoteDiploma update(EntradaLoteDiploma obj) {
		return AcademicoInfra.getInstance().getEntradaLoteDiplomaRepository().update(obj);
	}

	public EntradaLoteDiploma insert(EntradaLoteDiploma obj) {
		return AcademicoInfra.getInstance().getEntradaLoteDiplomaRepository().insert(obj);
	}
	
	public boolean delete(Integer id) {
		return AcademicoInfra.getInstance().getEntradaLoteDiplomaRepository().delete(id);
	}
	
	public EntradaLoteDiploma findById(int id) {
		return AcademicoInfra.getInstance().getEntradaLoteDiplomaRepository().findById(id);
	}

	/**
	 * Matches on both keys together and yields a single entry, while findByRequestId and
	 * findByAluMatricula yield lists.
	 */
	public EntradaLoteDiploma findByCertificateIdentifierAndRequestId(String certificateIdentifier, Integer requestId) {
		return AcademicoInfra.getInstance().getEntradaLoteDiplomaRepository().findByCertificateIdentifierAndRequestId(certificateIdentifier, requestId);
	}


	public List<EntradaLoteDiploma> findByRequestId(Integer requestId) {
		return AcademicoInfra.getInstance().getEntradaLoteDiplomaRepository().findByRequestId(requestId);
	}

	public List<EntradaLoteDiploma> findByAluMatricula(Integer aluMatricula) {
		return AcademicoInfra.getInstance().getEntradaLoteDiplomaRepository().findByAluMatricula(aluMatricula);
	}
}
