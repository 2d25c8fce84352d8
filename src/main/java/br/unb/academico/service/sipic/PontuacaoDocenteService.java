/*
 * Service for PontuacaoDocente records. find reads rows as maps from the repository and converts
 * each one to a PontuacaoDocente with Jackson's convertValue, which fills the bean's properties
 * from matching map keys. update, insert, delete and findById pass straight to the repository.
 */
package br.unb.academico.service.sipic;

import br.unb.academico.infra.sipic.SipicInfra;
import br.unb.academico.model.sipic.PontuacaoDocente;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class PontuacaoDocenteService {
	
	public List<PontuacaoDocente> find(String filter, String fields, int limit, int offset, String sort) {
		List<Map<String, Object>> lista = SipicInfra.getInstance().getPontuacaoDocenteRepository().findByMap(filter, fields, limit, offset, sort);
		// A LinkedList keeps the repository's row order.
		List<PontuacaoDocente> novaLista = new LinkedList<PontuacaoDocente>();
		for (Map<String, Object> object : lista) {
			ObjectMapper mapper = new ObjectMapper();
			// The map is converted, not cast, so key names must match PontuacaoDocente property
			// names for values to land.
			PontuacaoDocente pojo = mapper.convertValue(object, PontuacaoDocente.class);
			novaLista.add(pojo);
		}
		return novaLista;
	}

	public PontuacaoDocente update(PontuacaoDocente obj) {
		return SipicInfra.getInstance().getPontuacaoDocenteRepository().update(obj);
	}

	public PontuacaoDocente insert(PontuacaoDocente obj) {
		return SipicInfra.getInstance().getPontuacaoDocenteRepository().insert(obj);
	}

	public boolean delete(Integer id) {
		return SipicInfra.getInstance().getPontuacaoDocenteRepository().delete(id);
	}

	public PontuacaoDocente findById(int id) {
		return SipicInfra.getInstance().getPontuacaoDocenteRepository().findById(id);
	}
}
