/*
 * Serves Validacao records through services from SaeApplication, with the caller's user id taken
 * from AcessoApplication when a record is inserted. Find returns the requested page with its
 * transient fields filled for the front end. FindCompleto reuses find and then runs
 * carregaValidacoesValidaLista over that list. Update stamps a correction date whenever the merged
 * record is flagged as corrected.
 */
package br.unb.administrativo.facade.sae;

import br.erlangms.EmsJsonModelAdapter;
import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.sae.EstudoSocioEconomico;
import br.unb.administrativo.model.sae.Validacao;
import br.unb.administrativo.service.acesso.AcessoApplication;
import br.unb.administrativo.service.sae.SaeApplication;

import java.util.Calendar;
import java.util.List;

import org.springframework.stereotype.Controller;

@Controller
public class ValidacaoFacade extends EmsServiceFacade {

	public Validacao findById(IEmsRequest request) {
		Integer id = request.getParamAsInt("id");
		return SaeApplication.getInstance().getValidacaoService().findById(id);
	}

	public List<Validacao> find(IEmsRequest request) {
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		int offset = request.getQueryAsInt("offset");
		int limit = request.getQueryAsInt("limit");
		String sort = request.getQuery("sort");
		// Limit is passed before offset, matching the service's parameter order.
		List<Validacao> lista = SaeApplication.getInstance().getValidacaoService().find(filter, fields, limit, offset, sort);

		//carregar variaveis para enviar para o front
		lista = SaeApplication.getInstance().getValidacaoService().carregaVariaveisTransient(lista);
		return lista;
	}

	public List<Validacao> findCompleto(IEmsRequest request){
		// Going through find means the list already has its transient values when the full
		// validations are loaded.
		List<Validacao> lista = find(request);
		lista = SaeApplication.getInstance().getValidacaoService().carregaValidacoesValidaLista(lista);
		return lista;
	}

	public Validacao insert(IEmsRequest request) {
		// Every nested id in the payload is resolved through the AlunoSae service, whatever class
		// is requested.
		Validacao validacao = request.getObject(Validacao.class, new EmsJsonModelAdapter() {
			@Override
			public Object findById(Class<?> classOfModel, Integer id) {
				return SaeApplication.getInstance().getAlunoService().findById(id);
			}
		});
		Calendar now = Calendar.getInstance();
		validacao.setDataInclusao(now.getTime());
		validacao.setIdUsuario(AcessoApplication.getInstance().getUsuarioService().recuperaIdUsuario(request));
		return SaeApplication.getInstance().getValidacaoService().insert(validacao);
	}

	public Validacao update(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		Validacao validacao = SaeApplication.getInstance().getValidacaoService().findById(id);
		request.mergeObjectFromPayload(validacao);
		// Each update whose merged record reports corrigido as true stamps dataCorrigido again
		// with the current time, so an earlier correction date is overwritten.
		if (validacao.getCorrigido()) {
			Calendar now = Calendar.getInstance();
			validacao.setDataCorrigido(now.getTime());
		}
		return SaeApplication.getInstance().getValidacaoService().update(validacao);
	}

	public Boolean delete(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return SaeApplication.getInstance().getValidacaoService().delete(id);
	}

	public EstudoSocioEconomico alterarSituacao(IEmsRequest request){

		// Recupera Id Estudo
		int idEstudo = request.getParamAsInt("id");

		// The study returned is the one produced by the service's alterarSituacaoAvaliacao for the
		// path id.
		return SaeApplication.getInstance().getValidacaoService().alterarSituacaoAvaliacao(idEstudo);
	}
}
