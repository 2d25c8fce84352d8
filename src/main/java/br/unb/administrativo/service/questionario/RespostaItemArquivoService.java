/*
 * Service for files attached to questionnaire answers, backed by the repository from
 * QuestionarioInfra. An insert stamps the inclusion date and stores the file. When the file names
 * an answer, it also creates a RespostaItem linking that answer, the file and the question, and
 * records the new item's id on the returned object. A delete first removes the answer items that
 * reference the file, and the reads turn repository rows into objects with Jackson.
 */
package br.unb.administrativo.service.questionario;

import br.unb.administrativo.infra.questionario.QuestionarioInfra;
import br.unb.administrativo.infra.sae.SaeInfra;
import br.unb.administrativo.model.questionario.RespostaItem;
import br.unb.administrativo.model.questionario.RespostaItemArquivo;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class RespostaItemArquivoService {

	public RespostaItemArquivo findById(Integer id)  {
		return QuestionarioInfra.getInstance().getRespostaItemArquivoRepository().findById(id);
	}

	public List<RespostaItemArquivo> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return  QuestionarioInfra.getInstance().getRespostaItemArquivoRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	}

	public RespostaItemArquivo insert(RespostaItemArquivo itemArquivo) {
		Calendar now = Calendar.getInstance();
		// The date is set before validar runs and before the insert, so the stored row always
		// carries it.
		itemArquivo.setDataInclusao(now.getTime()); //inserindo data inclusao
		validar(itemArquivo);
		RespostaItemArquivo arquivo = QuestionarioInfra.getInstance().getRespostaItemArquivoRepository().insert(itemArquivo);
		// The answer item is created only when an answer id is given, so a file may be stored
		// without any item.
		if (itemArquivo.getIdResposta() != null) {
			RespostaItem item = new RespostaItem();
			item.setResposta(itemArquivo.getIdResposta());
			item.setItemRespostaArquivo(itemArquivo.getId());
			item.setPergunta(itemArquivo.getIdPergunta());
			item = QuestionarioApplication.getInstance().getRespostaItemService().insert(item);
			arquivo.setIdRespostaItem(item.getId());
			
		}
		// Detaching the entity from the EntityManager means that clearing arquivo below is not
		// written back to the stored row. Only the returned copy loses its arquivo content.
		SaeInfra.getInstance().getEstudoSocioEconomicoRepository().getEntityManager().detach(arquivo);
		arquivo.setArquivo(null);
		return arquivo;
	}

	/**
	 * The items that point at this file are removed first, so none is left referring to a deleted
	 * file.
	 */
	public boolean delete(Integer id) {
		List<RespostaItem> listaRespostaItem =  QuestionarioApplication.getInstance().getRespostaItemService().recuperaItemPorIdArquivo(id);
		for(RespostaItem respostaItem : listaRespostaItem) {
			QuestionarioApplication.getInstance().getRespostaItemService().delete(respostaItem.getId());
		}
		return QuestionarioInfra.getInstance().getRespostaItemArquivoRepository().delete(id);
	}

	public void validar(RespostaItemArquivo itemArquivo) {

	}

	public List<RespostaItemArquivo> getRespostaItemArquivoPorIdResposta(Integer iResposta){
		List<Map<String, Object>> lista = QuestionarioInfra.getInstance().getRespostaItemArquivoRepository().getRespostaItemArquivoPorIdResposta(iResposta, null);
		return montarListaRespostaItem(lista);
	}

	/**
	 * Both lookups share one repository query; the plain variant gives no question id.
	 */
	public List<RespostaItemArquivo> getRespostaItemArquivoPorIdRespostaIdPergunta(Integer idResposta, Integer idPergunta){
		List<Map<String, Object>> lista = QuestionarioInfra.getInstance().getRespostaItemArquivoRepository().getRespostaItemArquivoPorIdResposta(idResposta, idPergunta);
		return montarListaRespostaItem(lista);
	}

	/**
	 * Each row map becomes a RespostaItemArquivo through Jackson's convertValue, so its keys must
	 * match that class's properties.
	 */
	private List<RespostaItemArquivo> montarListaRespostaItem(List<Map<String, Object>> lista) {

		List<RespostaItemArquivo> novaLista = new ArrayList<RespostaItemArquivo>();

		for (Map<String, Object> object : lista) {

			ObjectMapper mapper = new ObjectMapper();
			RespostaItemArquivo pojo = mapper.convertValue(object, RespostaItemArquivo.class);

			novaLista.add(pojo);
		}

		return novaLista;
	}
}
