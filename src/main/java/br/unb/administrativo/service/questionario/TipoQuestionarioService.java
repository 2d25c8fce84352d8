/*
 * Manages questionnaire types on top of the repository held by the QuestionarioInfra singleton.
 * Reads pass straight through to it, while insert and update validate first. Insert also links the
 * creator's profile to the new type, and delete removes those profile links before the type
 * itself. findWithPermission turns the repository's raw row maps into TipoQuestionario objects.
 */
package br.unb.administrativo.service.questionario;

import br.erlangms.EmsValidationException;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.infra.questionario.QuestionarioInfra;
import br.unb.administrativo.model.questionario.PerfilTipoQuestionario;
import br.unb.administrativo.model.questionario.Questionario;
import br.unb.administrativo.model.questionario.TipoQuestionario;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class TipoQuestionarioService {
	public TipoQuestionario findById(Integer id) {
		return QuestionarioInfra.getInstance().getTipoQuestionarioRepository().findById(id);
	}

	public List<TipoQuestionario> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return QuestionarioInfra.getInstance().getTipoQuestionarioRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	}

	public TipoQuestionario update(TipoQuestionario tipoQuestionario) {
		validar(tipoQuestionario);
		return QuestionarioInfra.getInstance().getTipoQuestionarioRepository().update(tipoQuestionario);
	}

	/**
	 * The link is built from the id on the returned entity, so the repository insert must hand
	 * back the saved type with its generated id; the profile itself comes from the argument.
	 */
	public TipoQuestionario insert(TipoQuestionario tipoQuestionario) {
		validar(tipoQuestionario);
		TipoQuestionario retorno = QuestionarioInfra.getInstance().getTipoQuestionarioRepository().insert(tipoQuestionario);
		
		//Cria o vinculo do perfil que criou o TQ.
		PerfilTipoQuestionario perfilTipoQuestionario = new PerfilTipoQuestionario();
		perfilTipoQuestionario.setPerfil(tipoQuestionario.getPerfilCriador());
		perfilTipoQuestionario.setTipoQuestionario(retorno.getId());
		QuestionarioApplication.getInstance().getPerfilTipoQuestionarioService().insert(perfilTipoQuestionario);
		
		return retorno;
	}

	/**
	 * validaExclusao runs first, so a type still referenced by questionnaires throws before any
	 * profile link is deleted; links go before the type itself.
	 */
	public boolean delete(Integer id) {
		validaExclusao(id);
		
		List<PerfilTipoQuestionario> listaPerfilTQ = QuestionarioApplication.getInstance().getPerfilTipoQuestionarioService().recuperaListaPorQuestionario(id);
		//Deleta os vinculos com perfil também
		for (PerfilTipoQuestionario ptq : listaPerfilTQ) {
			QuestionarioApplication.getInstance().getPerfilTipoQuestionarioService().delete(ptq.getId(), false);
		}
		
		return QuestionarioInfra.getInstance().getTipoQuestionarioRepository().delete(id);
	}

	/**
	 * Every check runs before throwing, so a type missing both fields reports both messages at
	 * once. An empty denomination counts as missing, but a whitespace-only one passes.
	 */
	public void validar(TipoQuestionario tipoQuestionario) {
		EmsValidationException erro = new EmsValidationException();
		if (tipoQuestionario.getDenominacao() == null || tipoQuestionario.getDenominacao().isEmpty()) {
			erro.addError("Informe a denominação.");
		} 
		
		if (tipoQuestionario.getPerfilCriador() == null) {
			erro.addError("O Perfil Criador não foi informado.");
		}
		
		if (erro.getErrors().size() > 0) {
			throw erro; 
		}
	}
	
	private void validaExclusao(Integer idTipoQuestionario) {
		List<Questionario> questionarios = QuestionarioApplication.getInstance().getQuestionarioService().getQuestionarioFromTipoQuestionario(idTipoQuestionario);
		// A null or empty list from the questionnaire service both permit deletion.
		if (questionarios != null && questionarios.size() > 0) {			
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Exclusão não permitida. Existem questionários vinculados a este tipo questionário");
			throw erro;
		}
	}	
	
	public List<TipoQuestionario> findWithPermission(IEmsRequest request, Integer idUsuario) {
		List<Map<String, Object>> lista = QuestionarioInfra.getInstance().getTipoQuestionarioRepository().findWithPermission(request, idUsuario);
		List<TipoQuestionario> novaLista = new LinkedList<TipoQuestionario>();
		
		for (Map<String, Object> object : lista) {
			// Jackson maps each row's keys onto TipoQuestionario properties; with default settings
			// a key matching no property makes convertValue throw IllegalArgumentException.
			ObjectMapper mapper = new ObjectMapper();	
			TipoQuestionario pojo = mapper.convertValue(object, TipoQuestionario.class);
			novaLista.add(pojo);
		}
		
		return novaLista;
	}
	
}
