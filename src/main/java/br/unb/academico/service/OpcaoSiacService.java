/*
 * Reads OpcaoSiac records through the repository from the AcademicoInfra singleton and can pick
 * the one matching a DadosOpcao.
 */
package br.unb.academico.service;

import br.unb.academico.infra.AcademicoInfra;
import br.unb.academico.model.DadosOpcao;
import br.unb.academico.model.OpcaoSiac;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class OpcaoSiacService {
	
	public OpcaoSiac findById(Integer id) {
		return AcademicoInfra.getInstance().getOpcaoSiacRepository().findById( id);
	}

	public List<OpcaoSiac> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return AcademicoInfra.getInstance().getOpcaoSiacRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	}
	
	public List<OpcaoSiac> findByOpcao(Integer opcao) {
		return AcademicoInfra.getInstance().getOpcaoSiacRepository().findByOpcao(opcao);
	}
	
	/**
	 * Loads every OpcaoSiac with the same opcao code and keeps one whose period range contains the
	 * entry period, both ends inclusive. For example, an entry period of 5 matches ranges 3–7 and
	 * 5–5 but not 6–9. If several match, findAny may return any of them; if none match, the result
	 * is null.
	 */
	public OpcaoSiac findOpcaoByDadosOpcao(DadosOpcao dadosOpcao) {
		List<OpcaoSiac> lista = findByOpcao(dadosOpcao.getOpcOpcao());
		return lista.stream()
				.filter(opcao -> dadosOpcao.getPerIngOpc() >= opcao.getPerIni() && dadosOpcao.getPerIngOpc() <= opcao.getPerFim())
				.findAny()
				.orElse(null);
	}

}
