/*
 * Handles scoring of socio-economic studies through services from SaeApplication. Most operations
 * reject any caller whose user map carries remap_user_id, while resultado serves only such
 * callers. Insert ties the score to its study, stores the score, marks the study Pontuado, saves
 * the study and sends the scored email, in that order. Calcular validates the study through the
 * service before computing a fresh Pontuacao.
 */
package br.unb.administrativo.facade.sae;

import br.erlangms.EmsServiceFacade;
import br.erlangms.EmsValidationException;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.sae.EstudoSocioEconomico;
import br.unb.administrativo.model.sae.Pontuacao;
import br.unb.administrativo.model.sae.SituacaoEstudoEnum;
import br.unb.administrativo.service.acesso.AcessoApplication;
import br.unb.administrativo.service.sae.SaeApplication;

import java.util.Calendar;
import java.util.List;

import org.springframework.stereotype.Controller;

@Controller
public class PontuacaoFacade extends EmsServiceFacade {

	public Pontuacao findById(IEmsRequest request) {
		Integer id = request.getParamAsInt("id");
		return SaeApplication.getInstance().getPontuacaoService().findById(id);
	}

	public List<Pontuacao> find(IEmsRequest request) {
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		// Offset and limit are read as ints from the query, and the service call takes limit
		// before offset.
		int offset = request.getQueryAsInt("offset");
		int limit = request.getQueryAsInt("limit");
		String sort = request.getQuery("sort");
		return SaeApplication.getInstance().getPontuacaoService().find(filter, fields, limit, offset, sort);
	}

	public Pontuacao insert(IEmsRequest request) {
		//Usuário não pode possuir perfil de aluno na hora de pontuar um estudo
		if (request.getUser().get("remap_user_id") != null) {
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Usuário com perfil de Aluno não tem permissão para fazer essa operação.");
			throw erro;
		}

		// The service builds the score from the raw payload map, and its study code is used to
		// load the study; a missing study aborts before anything is saved.
		Pontuacao pontuacao = SaeApplication.getInstance().getPontuacaoService().pontuacaoPorPayLoad(request.getPayloadAsMap());
		EstudoSocioEconomico estudo = SaeApplication.getInstance().getEstudoSocioEconomicoService().findById(pontuacao.getCodigoEstudoSocioEconomico());
		if (estudo == null){
			EmsValidationException erro= new EmsValidationException();
			erro.addError("Erro ao carregar IdEstudo.");
			throw erro;
		}
		Calendar now = Calendar.getInstance();
		pontuacao.setDataInclusao(now.getTime());
		// The caller's user id comes from the AcessoApplication user service, alongside the
		// server-time inclusion date.
		pontuacao.setIdUsuario(AcessoApplication.getInstance().getUsuarioService().recuperaIdUsuario(request));
		// salva pontuaçao
		Pontuacao pontuacaoSalva = SaeApplication.getInstance().getPontuacaoService().insert(pontuacao);
		// altera situaçao estudo
		estudo.setSituacao(SituacaoEstudoEnum.Pontuado.getCodigo());
		// The study's situacao is changed only after the score insert returns, so a failed insert
		// leaves the study untouched.
		SaeApplication.getInstance().getEstudoSocioEconomicoService().update(estudo);

		// The email goes out last, after both the score and the study are written.
		SaeApplication.getInstance().getEmailSaeService().envarEmailPontuado(estudo);

		return pontuacaoSalva;
	}

	public Pontuacao update(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		Pontuacao pontuacao = SaeApplication.getInstance().getPontuacaoService().findById(id);
		// Payload fields overwrite the loaded score in place before it is saved.
		request.mergeObjectFromPayload(pontuacao);
		return SaeApplication.getInstance().getPontuacaoService().update(pontuacao);
	}

	public Pontuacao calcular(IEmsRequest request){
		// The path id is read before the permission check, but the study lookup happens only after
		// that check passes.
		int id = request.getParamAsInt("id");

		// Usuário não pode possuir perfil de aluno na hora de pontuar um estudo
		if (request.getUser().get("remap_user_id") != null) {
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Usuário não tem permissão para fazer essa operação.");
			throw erro;
		}

		EstudoSocioEconomico estudo = SaeApplication.getInstance().getEstudoSocioEconomicoService().findById(id);

		if (estudo == null){
			EmsValidationException erro= new EmsValidationException();
			erro.addError("Erro ao carregar IdEstudo.");
			throw erro;
		}

		// Verifica validações que impossibilitam a pontuação
		SaeApplication.getInstance().getPontuacaoService().validaPontuacao(estudo);

		// A new blank Pontuacao is handed to calcular, and whatever calcular returns is the reply.
		Pontuacao pontuaca = new Pontuacao();

		return SaeApplication.getInstance().getPontuacaoService().calcular(estudo, pontuaca);

	}

	public Pontuacao encerrar(IEmsRequest request){

		// Usuário não pode possuir perfil de aluno na hora de pontuar um estudo
		if (request.getUser().get("remap_user_id") != null){
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Usuário não tem permissão para fazer essa operação.");
			throw erro;
		}

		// The payload is deserialized straight into a Pontuacao with no model adapter before being
		// closed by the service.
		Pontuacao pontuacao = request.getObject(Pontuacao.class);
		return SaeApplication.getInstance().getPontuacaoService().encerrar(pontuacao);
	}

	public List<Pontuacao> resultado(IEmsRequest request){
		//Somente usuário com login de aluno pode consultar o resultado
		if (request.getUser().get("remap_user_id") == null) {
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Somente login de aluno pode preencher o estudo socioeconômico.");
			throw erro;
		}
		// The result list is looked up by the caller's login string.
		return SaeApplication.getInstance().getPontuacaoService().resultado(request.getUser().get("login").toString());
	}
}
