/*
 * Handles family-group records of a socioeconomic study, delegating storage to the repository from
 * SaeInfra. Writes first pass validar, which requires a non-null, non-zero study code and
 * questionnaire-answer code. Insert returns an existing matching group instead of writing a new
 * one. Deletion removes the group's questionnaire answers and its validations before the group
 * row. The class also converts raw map query results into GrupoFamiliar objects and pulls a
 * member's name out of a questionnaire answer.
 */
package br.unb.administrativo.service.sae;

import br.erlangms.EmsValidationException;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.infra.sae.SaeInfra;
import br.unb.administrativo.model.questionario.Pergunta;
import br.unb.administrativo.model.questionario.Resposta;
import br.unb.administrativo.model.questionario.RespostaItem;
import br.unb.administrativo.model.sae.GrupoFamiliar;
import br.unb.administrativo.model.sae.Validacao;
import br.unb.administrativo.service.questionario.QuestionarioApplication;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class GrupoFamiliarService {

	public GrupoFamiliar findById(int id) {
		return SaeInfra.getInstance().getGrupoFamiliarRepository().findById(id);
	}

	public List<GrupoFamiliar> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return SaeInfra.getInstance().getGrupoFamiliarRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	}

	public GrupoFamiliar update(GrupoFamiliar grupoFamiliar) {
		validar(grupoFamiliar);
		return SaeInfra.getInstance().getGrupoFamiliarRepository().update(grupoFamiliar);
	}


	/**
	 * Validation runs first, so findByGrupoFamiliar always gets a non-null filter here. When the
	 * repository finds matches, the first one is returned and no new row is written.
	 */
	public GrupoFamiliar insert(GrupoFamiliar grupoFamiliar) {
		validar(grupoFamiliar);

		List<GrupoFamiliar> grupoExiste = findByGrupoFamiliar(grupoFamiliar);		
		
		if(grupoExiste.size() > 0){
			return grupoExiste.get(0);
		}
		
		return SaeInfra.getInstance().getGrupoFamiliarRepository().insert(grupoFamiliar);
	}

	/**
	 * An unknown id throws before anything is removed. Otherwise the group's answer record and
	 * every validation found by its id are deleted first, and the repository's delete result is
	 * returned.
	 */
	public boolean delete(int id) {
		// Antes de excluir o grupo familiar, excluir as resposta do questionário e validações 
		GrupoFamiliar grupoFamiliar = SaeApplication.getInstance().getGrupoFamiliarService().findById(id);

		if(grupoFamiliar == null){
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Código do Grupo Familiar não encontrado.");		
			throw erro;
			
		}
		
		// Exclui as respostas salvas
		QuestionarioApplication.getInstance().getRespostaService()
				.delete(grupoFamiliar.getRespostaQuestionarioGrupoFamiliar());
		
		// Verifica validações cadastradas no grupo familiar e exclui
		List<Validacao> validacoes = SaeApplication.getInstance().getValidacaoService().buscarPorIdGrupoFamiliar(id);		
		for(Validacao valicacao : validacoes){
			SaeApplication.getInstance().getValidacaoService().delete(valicacao.getId());
		}
		
		return SaeInfra.getInstance().getGrupoFamiliarRepository().delete(id);
	}

	public List<GrupoFamiliar> buscarPorIdEstudo(Integer idEstudo) {
		return SaeInfra.getInstance().getGrupoFamiliarRepository().buscarPorIdEstudo(idEstudo);
		
	}	
	
	/**
	 * Both codes must be non-null and different from 0. The first failing rule throws at once, so
	 * only one error message is ever reported.
	 */
	public void validar(GrupoFamiliar grupoFamiliar){

		if (grupoFamiliar.getCodigoEstudoSocioEconomico() != null
				&& !grupoFamiliar.getCodigoEstudoSocioEconomico().equals(0)) {

		} else {
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Código do estudo não pode ser null ou zero");
			throw erro;
		}


		if (grupoFamiliar.getRespostaQuestionarioGrupoFamiliar() != null
				&& !grupoFamiliar.getRespostaQuestionarioGrupoFamiliar().equals(0)) {

		} else {
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Código do grupo familiar não pode ser igual a zero");
			throw erro;
		}
	}
	
	public void validaExclusao(GrupoFamiliar grupoFamiliar) {
		validar(grupoFamiliar);	
	}

	
	public List<GrupoFamiliar> findByGrupoFamiliar(GrupoFamiliar filtro){
		if(filtro != null){
			return SaeInfra.getInstance().getGrupoFamiliarRepository().findByGrupoFamiliar(filtro);
		}else{
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public List<GrupoFamiliar> findByMap(IEmsRequest request) {
		// A missing or empty filter query parameter is rejected, so this lookup never runs
		// unfiltered.
		String filter = request.getQuery("filter");
		if (filter == null || filter != null && filter.equals("")){
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Filtro não pode ser null para essa consulta.");
			throw erro;
		}		
		
		List<Map<String, Object>> lista = SaeInfra.getInstance().getGrupoFamiliarRepository().findByMap(request);
		List<GrupoFamiliar> novaLista = new LinkedList<GrupoFamiliar>();
		
		for(Map<String, Object> object : lista){
			// Jackson's convertValue maps each row's keys onto GrupoFamiliar properties by name.
			ObjectMapper mapper = new ObjectMapper();
			GrupoFamiliar pojo = mapper.convertValue(object, GrupoFamiliar.class);
			novaLista.add(pojo);
		}
		
		return novaLista;
	}

	
	public String recuperaNomeMembroGrupo(Resposta resposta) {
		// The name is the answer item for the question with unique name nome_membro_grupofamiliar,
		// and the first such item wins. If none matches, a fixed fallback text is returned rather
		// than null.
		Pergunta pergunta = QuestionarioApplication.getInstance().getPerguntaService().getPerguntaPorNomeUnico("nome_membro_grupofamiliar");				
		
		for(RespostaItem item : resposta.getListaRespostaItem()) {
			if(item.getPergunta().equals(pergunta.getId())){
				return item.getDescricao();
			}
		}
		return "Nome não encontrado. Por favor, entre em contato com administrador do sistema.";
	}


}
