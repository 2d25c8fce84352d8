package br.unb.academico.facade.sipic;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.academico.model.sipic.Avaliacao;
import br.unb.academico.service.sipic.SipicApplication;

import java.util.Calendar;
import java.util.List;

import org.springframework.stereotype.Controller;

/**
 * Fachada para serviço de avaliacao
 */
@Controller
public class AvaliacaoFacade extends EmsServiceFacade {
	
	/**
	 * Returns one avaliacao by the "id" path parameter.
	 */
	public Avaliacao findById(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return SipicApplication.getInstance().getAvaliacaoService().findById(id);
	}

    /**
     * Realiza uma busca de avaliacoes. 
     * Se não for informado filtro, retorna todos as avaliacoes.
     */
	public List<Avaliacao> find(IEmsRequest request) {
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		int limit = request.getQueryAsInt("limit");
		int offset = request.getQueryAsInt("offset");
		String sort = request.getQuery("sort");
		return SipicApplication.getInstance().getAvaliacaoService().find(filter, fields, limit, offset, sort);
	}
		
	/**
	 * Insere uma avaliacao no banco de dados a partir de uma requisicao http tipo post. 
	 */
	public Avaliacao insert(IEmsRequest request) {
		Avaliacao avaliacao = request.getObject(Avaliacao.class);
		// Calendar.getInstance gives the current moment in the default time zone and locale;
		// getTime turns it into a Date.
		java.util.Calendar now = java.util.Calendar.getInstance();
		// The inclusion date is set on the server after the payload is read, so any value the
		// client sent for it is overwritten with the current time.
		avaliacao.setAvlDataInclusao(now.getTime());
        return SipicApplication.getInstance().getAvaliacaoService().insert(avaliacao);
	}
	
	/**
	 * Atualiza uma avaliacao no banco de dados a partir de seu código. 
	 */
	public Avaliacao update(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		// The application instance is taken once and reused for both the lookup and the update.
		SipicApplication app = SipicApplication.getInstance();
		Avaliacao avaliacao = app.getAvaliacaoService().findById(id);
        // Merge after loading, so update gets the stored avaliacao with the payload's values
        // applied.
        request.mergeObjectFromPayload(avaliacao);  
        return app.getAvaliacaoService().update(avaliacao);
	}
	
	
	/**
	 * Exclui uma avaliacao a partir de seu código. 
	 */
	public boolean delete(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return SipicApplication.getInstance().getAvaliacaoService().delete(id);
	}
	
	/**
	 * Recupera uma lista de avaliacoes a partir de um edital.
	 */
	public List<Avaliacao> carregarEdital(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return SipicApplication.getInstance().getAvaliacaoService().carregarEdital(id);
	}
	
	
	/**
	 * Recupera uma lista de avaliacoes de um edital para gerar o resultado da avaliação.
	 */
	public List<Avaliacao> carregarEditalParaResultado(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return SipicApplication.getInstance().getAvaliacaoService().carregarEditalParaResultado(id);
	}
	
	/**
	 * Recupera para uma inscrição (plano ou relatório) uma lista de áreas, cada uma com uma lista de avaliacoes
	 */
	public List< List<Avaliacao> > carregarPlano(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return SipicApplication.getInstance().getAvaliacaoService().carregarPlano(id);
	}
	
	/**
	 * Recupera para uma inscrição as listas de avaliacoes usadas para gerar o resultado da avaliação.
	 */
	public List< List<Avaliacao> > carregarPlanoParaResultado(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return SipicApplication.getInstance().getAvaliacaoService().carregarPlanoParaResultado(id);
	}
	
	/**
	 * Verifica se a avaliacao pode ser concluída.
	 */
	public boolean validarConcluir(IEmsRequest request) {
		// Only the id is read here; the result comes entirely from the service.
		int id = request.getParamAsInt("id");
		return SipicApplication.getInstance().getAvaliacaoService().validarConcluir(id);
	}

}
