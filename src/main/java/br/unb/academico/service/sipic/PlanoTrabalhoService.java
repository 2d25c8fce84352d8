/*
 * Service for PlanoTrabalho records, each tied to a questionnaire resposta through
 * ptrResPlanoTrabalho. find fills each plan's nomeAluno from the answer to "sipic_aluno_siac",
 * using "Nome não encontrado." when there is none. delete checks that the plan exists, removes its
 * resposta and then the plan row. InscricaoService uses buscarPorIdInscricao when it validates
 * plan counts and when it deletes an inscrição plan by plan.
 */
package br.unb.academico.service.sipic;

import br.erlangms.EmsValidationException;
import br.unb.academico.infra.sipic.SipicInfra;
import br.unb.academico.model.sipic.PlanoTrabalho;
import br.unb.administrativo.service.questionario.QuestionarioApplication;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class PlanoTrabalhoService {

	public PlanoTrabalho findById(Integer id) {
		return SipicInfra.getInstance().getPlanoTrabalhoRepository().findById(id);
	}

	public List<PlanoTrabalho> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {

		List<PlanoTrabalho> listaPlanos = SipicInfra.getInstance().getPlanoTrabalhoRepository()
				.find(filtro, fields, limit_ini, limit_fim, sort);

		// One answer lookup per plan, so cost grows with page size.
		for (PlanoTrabalho plano : listaPlanos) {
			plano.setNomeAluno(recuperaNomeAluno(plano.getPtrResPlanoTrabalho()));
		}
		return listaPlanos;
	}

	public PlanoTrabalho update(PlanoTrabalho planoTrabalho) {

		return SipicInfra.getInstance().getPlanoTrabalhoRepository().update(planoTrabalho);
	}

	public PlanoTrabalho insert(PlanoTrabalho planoTrabalho) {
		
		return SipicInfra.getInstance().getPlanoTrabalhoRepository().insert(planoTrabalho);
	}

	public boolean delete(Integer id) {
		// Goes through the SipicApplication instance; an unknown id throws EmsValidationException
		// before anything is deleted.
		PlanoTrabalho planoTrabalho = SipicApplication.getInstance().getPlanoTrabalhoService().findById(id);
		
		if (planoTrabalho == null) {
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Código do Plano de Trabalho não encontrado.");
			throw erro;
		}
		
		//deletar a resposta vinculada
		QuestionarioApplication.getInstance().getRespostaService().delete(planoTrabalho.getPtrResPlanoTrabalho());
		
		return SipicInfra.getInstance().getPlanoTrabalhoRepository().delete(id);
	}

	
	public String recuperaNomeAluno(Integer idResposta) {
		String nome = QuestionarioApplication.getInstance().getRespostaService().
				getValorRespostaPorNomeUnicoPergunta("sipic_aluno_siac", idResposta, null);
		
		if (nome != null){
			return nome;
		} else {
			return "Nome não encontrado.";
		}
		
	}
	
	public List<PlanoTrabalho> buscarPorIdInscricao(Integer idInscricao) {
		return SipicInfra.getInstance().getPlanoTrabalhoRepository().buscarPorIdInscricao(idInscricao);
	}
	
	
}
