package br.unb.academico.facade;

import br.erlangms.EmsServiceFacade;
import br.erlangms.IEmsRequest;
import br.unb.academico.model.Signatario;
import br.unb.academico.service.AcademicoApplication;

import java.util.List;

import org.springframework.stereotype.Controller;

/**
 * Fachada para serviço de signatario
 */
@Controller
public class SignatarioFacade extends EmsServiceFacade {

    /**
     * Realiza uma busca de signatarios. 
     * Se não for informado filtro, retorna todos os signatarios.
     */
	public List<Signatario> find(IEmsRequest request) {
		// The query values pass to the service unchanged, with no defaults or checks here.
		String filter = request.getQuery("filter");
		String fields = request.getQuery("fields");
		int limit = request.getQueryAsInt("limit");
		int offset = request.getQueryAsInt("offset");
		String sort = request.getQuery("sort");
		return AcademicoApplication.getInstance().getSignatarioService().find(filter, fields, limit, offset, sort);
	}
		
	/**
	 * Atualiza um signatario do banco de dados a partir de seu código. 
	 */
	public Signatario update(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		// The stored record is loaded before the payload is merged onto it, so update receives
		// that loaded object with the request's values applied, not a fresh object built from the
		// payload.
		Signatario signatario = AcademicoApplication.getInstance().getSignatarioService().findById(id);
        request.mergeObjectFromPayload(signatario);
        return AcademicoApplication.getInstance().getSignatarioService().update(signatario);
	}
	
	/**
	 * Insere um signatario no banco de dados a partir de uma requisicao http tipo post. 
	 */
	public Signatario insert(IEmsRequest request) {
		// Unlike update, insert builds the entity entirely from the payload; no stored record is
		// read first.
		Signatario signatario = request.getObject(Signatario.class);
        return AcademicoApplication.getInstance().getSignatarioService().insert(signatario);
	}
	
	/**
	 * Exclui um signatario a partir de seu código. 
	 */
	public Boolean delete(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		return AcademicoApplication.getInstance().getSignatarioService().delete(id);
	}
	
}
