/*
 * Handles InscricaoAlunoDPG records and their validations by delegating to services from the
 * EditalDPGApplication singleton, plus the AcessoApplication user service for validation. Several
 * handlers check whether the caller's user map holds a remap_user_id entry. updateSimples and
 * validacao refuse callers that have one, while inicializa admits only such callers whose login
 * matches the requested id. A rejection is thrown as an EmsValidationException carrying one
 * message, so the service is not reached.
 */
package br.unb.administrativo.facade.editaldpg;

import br.erlangms.EmsServiceFacade;
import br.erlangms.EmsValidationException;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.editaldpg.InscricaoAlunoDPG;
import br.unb.administrativo.model.editaldpg.OrcamentoInscricaoAlunoDPGVo;
import br.unb.administrativo.model.editaldpg.ValidacaoInscricaoAlunoDPG;
import br.unb.administrativo.service.acesso.AcessoApplication;
import br.unb.administrativo.service.editaldpg.EditalDPGApplication;

import java.util.List;

import org.springframework.stereotype.Controller;

@Controller
public class InscricaoAlunoDPGFacade extends EmsServiceFacade {	  

	public InscricaoAlunoDPG findById(IEmsRequest request){
        Integer id = request.getParamAsInt("id");
        return EditalDPGApplication.getInstance().getInscricaoAlunoDPGService().findById(id);	
    }
	
	public List<InscricaoAlunoDPG> find(IEmsRequest request){
        // Unlike the id-based handlers, find and findValidacoes pass the whole request to the
        // service, so query parsing happens there.
        return EditalDPGApplication.getInstance().getInscricaoAlunoDPGService().find(request);	
    }
	
	public List<ValidacaoInscricaoAlunoDPG> findValidacoes(IEmsRequest request){
        return EditalDPGApplication.getInstance().getValidacaoInscricaoAlunoDPGService().find(request);	
    }
    
    public InscricaoAlunoDPG insert(IEmsRequest request) {
    	InscricaoAlunoDPG inscricao = request.getObject(InscricaoAlunoDPG.class);
    	return EditalDPGApplication.getInstance().getInscricaoAlunoDPGService().insert(inscricao);		
	}
    
    public InscricaoAlunoDPG update(IEmsRequest request) {
    	// update runs no user check and sends the payload object directly, without first loading
    	// the stored record.
    	InscricaoAlunoDPG inscricao = request.getObject(InscricaoAlunoDPG.class);    	
    	return EditalDPGApplication.getInstance().getInscricaoAlunoDPGService().update(inscricao);
		
	}

    public InscricaoAlunoDPG updateSimples(IEmsRequest request) {
    	InscricaoAlunoDPG inscricao = request.getObject(InscricaoAlunoDPG.class);    	
    	// The payload has already been deserialized here, but a caller with remap_user_id is
    	// rejected before updateSimples runs.
    	if (request.getUser().get("remap_user_id") != null) {    		
    		EmsValidationException erro = new EmsValidationException();
    		erro.addError("Login não tem permissão de acessar o serviço.");
    		throw erro;
    	}
    	return EditalDPGApplication.getInstance().getInscricaoAlunoDPGService().updateSimples(inscricao);		
	}
    
    public InscricaoAlunoDPG inicializa(IEmsRequest request){
    	String id = request.getParam("id");
    	// The id stays a String and must equal the caller's login; the null test comes first, so
    	// the login comparison is reached only for callers with remap_user_id.
    	if (request.getUser().get("remap_user_id") == null || !id.equals(request.getUser().get("login").toString())) {    		
    		EmsValidationException erro = new EmsValidationException();
    		erro.addError("Somente login de alunos podem realizar inscrição.");
    		throw erro;
    	}
    	return EditalDPGApplication.getInstance().getInscricaoAlunoDPGService().inicializa(id);
    }
    
    public ValidacaoInscricaoAlunoDPG validacao(IEmsRequest request) {
    	ValidacaoInscricaoAlunoDPG validacao = request.getObject(ValidacaoInscricaoAlunoDPG.class);    	    	
    	if (request.getUser().get("remap_user_id") != null) {    		
    		EmsValidationException erro = new EmsValidationException();
    		erro.addError("Login não tem permissão de acessar o serviço.");
    		throw erro;
    	}    		
    	// The numeric user id is resolved only after the check passes and is handed to
    	// validacaoInscricao along with the payload.
    	Integer idUsuario =  AcessoApplication.getInstance().getUsuarioService().recuperaIdUsuario(request);
    	return EditalDPGApplication.getInstance().getValidacaoInscricaoAlunoDPGService().validacaoInscricao(validacao, idUsuario);	
    			
	}
          
    public OrcamentoInscricaoAlunoDPGVo orcamento(IEmsRequest request){
    	// orcamento applies no user check and passes the id parameter as a String to
    	// recuperaOrcamento.
    	String id = request.getParam("id");    	    	
    	return EditalDPGApplication.getInstance().getInscricaoAlunoDPGService().recuperaOrcamento(id);        
    }
}
