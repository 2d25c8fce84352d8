/*
 * Serves lookup, listing, creation, update and validation of PrestacaoAlunoDPG records by
 * delegating to the PrestacaoAlunoDPG service from the EditalDPGApplication singleton. Whether the
 * caller's user map holds remap_user_id drives two handlers: update forwards it to the service as
 * a flag, while validar rejects such callers outright.
 */
package br.unb.administrativo.facade.editaldpg;

import br.erlangms.EmsServiceFacade;
import br.erlangms.EmsValidationException;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.editaldpg.PrestacaoAlunoDPG;
import br.unb.administrativo.service.editaldpg.EditalDPGApplication;

import java.util.List;

import org.springframework.stereotype.Controller;

@Controller
public class PrestacaoAlunoDPGFacade extends EmsServiceFacade {	   
    
	public PrestacaoAlunoDPG findById(IEmsRequest request) {
        Integer id = request.getParamAsInt("id");
        return EditalDPGApplication.getInstance().getPrestacaoAlunoDPGService().findById(id);	
    }
	
	public List<PrestacaoAlunoDPG> find(IEmsRequest request){
        String filter = request.getQuery("filter");
        String fields = request.getQuery("fields");        
        int offset = request.getQueryAsInt("offset");
        int limit = request.getQueryAsInt("limit");
        String sort = request.getQuery("sort");        
        // offset is read before limit, but both are passed in the service's limit, offset order.
        return EditalDPGApplication.getInstance().getPrestacaoAlunoDPGService().find(filter, fields, limit, offset, sort);	
    }    
    
    public PrestacaoAlunoDPG insert(IEmsRequest request) {
    	PrestacaoAlunoDPG prestacao = request.getObject(PrestacaoAlunoDPG.class);
    	return EditalDPGApplication.getInstance().getPrestacaoAlunoDPGService().insert(prestacao);		
	}
    
    public PrestacaoAlunoDPG update(IEmsRequest request) {
    	PrestacaoAlunoDPG prestacao = request.getObject(PrestacaoAlunoDPG.class);    	
    	// ehAluno becomes true exactly when remap_user_id is non-null, and the service receives
    	// that flag alongside the payload, which is sent as received rather than merged onto a
    	// stored record.
    	boolean ehAluno = false;
    	if (request.getUser().get("remap_user_id") != null) {
    		ehAluno = true;
    	}
    	return EditalDPGApplication.getInstance().getPrestacaoAlunoDPGService().update(prestacao, ehAluno);
		
	}
    
    public PrestacaoAlunoDPG validar(IEmsRequest request){
    	PrestacaoAlunoDPG prestacao = request.getObject(PrestacaoAlunoDPG.class);
    	// A caller with remap_user_id gets an EmsValidationException with one message, and
    	// validarPrestacao is not called.
    	if (request.getUser().get("remap_user_id") != null) {    		
    		EmsValidationException erro = new EmsValidationException();
    		erro.addError("Login não tem permissão de acessar o serviço.");
    		throw erro;
    	}    	
    	return EditalDPGApplication.getInstance().getPrestacaoAlunoDPGService().validarPrestacao(prestacao);    	    	
    }
    
}
