package br.unb.academico.facade.sipic;

import br.erlangms.EmsServiceFacade;
import br.erlangms.EmsValidationException;
import br.erlangms.IEmsRequest;
import br.unb.academico.model.sipic.PlanoTrabalho;
import br.unb.academico.service.AcademicoApplication;
import br.unb.academico.service.sipic.SipicApplication;
import br.unb.util.GenericoVO;

import java.util.List;

import org.springframework.stereotype.Controller;

/**
 * Fachada para serviço de plano de trabalho
 */
@Controller
public class PlanoTrabalhoFacade extends EmsServiceFacade {

    public PlanoTrabalho findById(IEmsRequest request) {
        int id = request.getParamAsInt("id");
        return SipicApplication.getInstance().getPlanoTrabalhoService().findById(id);
    }

    /**
     * Realiza uma busca de planos de trabalho. 
     * Se não for informado filtro, retorna todos os planos de trabalho.
     */
    public List<PlanoTrabalho> find(IEmsRequest request) {
        String filter = request.getQuery("filter");
        String fields = request.getQuery("fields");
        int limit = request.getQueryAsInt("limit");
        int offset = request.getQueryAsInt("offset");
        String sort = request.getQuery("sort");
        return SipicApplication.getInstance().getPlanoTrabalhoService().find(filter, fields, limit, offset, sort);
    }

    /**
     * Insere um plano de trabalho no banco de dados a partir de uma requisicao http tipo post.
     */
    public PlanoTrabalho insert(IEmsRequest request) {
        // Insert builds the plano from the body alone, without reading an id.
        PlanoTrabalho planoTrabalho = request.getObject(PlanoTrabalho.class);
        return SipicApplication.getInstance().getPlanoTrabalhoService().insert(planoTrabalho);
    }

    /**
     * Atualiza um plano de trabalho no banco de dados a partir de seu código.
     */
    public PlanoTrabalho update(IEmsRequest request) {
    	int id = request.getParamAsInt("id");
        SipicApplication app = SipicApplication.getInstance();
        // Loaded before the merge, so update gets the stored plano with the payload applied.
        PlanoTrabalho planoTrabalho = app.getPlanoTrabalhoService().findById(id);
        request.mergeObjectFromPayload(planoTrabalho);
        return app.getPlanoTrabalhoService().update(planoTrabalho);
    }


    /**
     * Exclui um plano de trabalho a partir de seu código.
     */
    public boolean delete(IEmsRequest request) {
        int id = request.getParamAsInt("id");
        return SipicApplication.getInstance().getPlanoTrabalhoService().delete(id);
    }
    
    /**
     * Valida se o aluno pode participar da bolsa
     */
    public boolean validaAluno(IEmsRequest request) {
    	// The "id" path parameter is read as the student's matrícula.
    	int matricula = request.getParamAsInt("id");
    	// Eligibility is checked through the academico application's aluno service, not the sipic
    	// one.
    	List<GenericoVO> aluno = AcademicoApplication.getInstance().getAlunoService().getAlunoSIPIC(matricula);
    	// A null result and an empty list are both treated as an ineligible student.
    	if ((aluno == null) || (aluno != null && aluno.size() == 0)) {
            EmsValidationException erro = new EmsValidationException();
            erro.addError("Aluno não pode ser inscrito na bolsa.");
            // The method never returns false: an ineligible student is reported only by throwing
            // this validation error.
            throw erro;
        } else {
        	return true;
        }
    	
    }


}
