package br.unb.academico.facade.sipic;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.academico.infra.sipic.SipicInfra;
import br.unb.academico.model.sipic.Inscricao;
import br.unb.academico.service.sipic.SipicApplication;

import java.util.Calendar;
import java.util.List;

import org.springframework.stereotype.Controller;

/**
 * Fachada para serviço de inscricao
 */
@Controller
public class InscricaoFacade extends EmsServiceFacade {

	/**
	 * Looks up one inscrição by the "id" path parameter.
	 */
	public Inscricao findById(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return SipicApplication.getInstance().getInscricaoService().findById(id);
	}

    /**
     * Realiza uma busca de inscrições. 
     * Se não for informado filtro, retorna todas as inscrições.
     */
	public List<Inscricao> find(IEmsRequest request) {
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		int limit = request.getQueryAsInt("limit");
		int offset = request.getQueryAsInt("offset");
		String sort = request.getQuery("sort");
		return SipicApplication.getInstance().getInscricaoService().find(filter, fields, limit, offset, sort);
	}
	
	/**
     * Realiza uma busca de inscrições completa, preenchendo todos os relacionamentos
     * Se não for informado filtro, retorna todas as inscrições.
     */
	public List<Inscricao> findCompleto(IEmsRequest request) {
		// Reads the same five query values as find; only the service method differs.
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		int limit = request.getQueryAsInt("limit");
		int offset = request.getQueryAsInt("offset");
		String sort = request.getQuery("sort");
		return SipicApplication.getInstance().getInscricaoService().findCompleto(filter, fields, limit, offset, sort);
	}
	
	/**
     * Realiza uma busca de inscrições a partir da resposta de um item,
     * Se não for informado filtro, retorna todas as inscrições.
     */
	public List<Inscricao> findByRespostaItem(IEmsRequest request) {
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		int limit = request.getQueryAsInt("limit");
		int offset = request.getQueryAsInt("offset");
		String sort = request.getQuery("sort");
		return SipicApplication.getInstance().getInscricaoService().findByRespostaItem(filter, fields, limit, offset, sort);
	}
		
	/**
	 * Insere uma inscrição no banco de dados a partir de uma requisicao http tipo post. 
	 */
	public Inscricao insert(IEmsRequest request) {
		Inscricao inscricao = request.getObject(Inscricao.class);
		java.util.Calendar now = java.util.Calendar.getInstance();
		// The inclusion date is set here to the current server time, overwriting any value from
		// the payload.
		inscricao.setInsDataInclusao(now.getTime());
        return SipicApplication.getInstance().getInscricaoService().insert(inscricao);
	}
	
	/**
	 * Atualiza uma inscrição no banco de dados a partir de seu código. 
	 */
	public Inscricao update(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		// One application instance is used for both the lookup and the update.
		SipicApplication app = SipicApplication.getInstance();
		Inscricao inscricao = app.getInscricaoService().findById(id);
		// desanexada, para que o serviço leia do banco a situação anterior à alteração
		SipicInfra.getInstance().sipicContext.detach(inscricao);
        // The merge must stay after the detach: done earlier, the payload's values would be set on
        // the instance still held by the context, and the service could not read the situation
        // before the change.
        request.mergeObjectFromPayload(inscricao);  
        return app.getInscricaoService().update(inscricao);
	}
	
	/**
	 * Exclui uma inscrição a partir de seu código. 
	 */
	public boolean delete(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return SipicApplication.getInstance().getInscricaoService().delete(id);
	}
	
	/**
	 * Retorna uma inscrição para ser iniciada pelo usuário da requisição
	 */
	public Inscricao inicializa(IEmsRequest request) {
		// The user's "codigo" is cast to Double; a value of another type throws ClassCastException
		// and a missing one a NullPointerException. intValue drops any fraction, e.g. 1234.0
		// becomes 1234.
		Double codigoPessoa = (Double) request.getUser().get("codigo");
		return SipicApplication.getInstance().getInscricaoService().inicializa(codigoPessoa.intValue());
	}
	
	/**
	 * Incrementa os recursos da inscrição e retorna a inscrição
	 */
	public Inscricao incrementarRecursos(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return SipicApplication.getInstance().getInscricaoService().incrementarRecursos(id);
	}
	
	/**
	 * Decrementa os recursos da inscrição e retorna a inscrição
	 */
	public Inscricao decrementarRecursos(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return SipicApplication.getInstance().getInscricaoService().decrementarRecursos(id);
	}

	

}
