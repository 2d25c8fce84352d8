/*
 * Spring service for evaluations of a resource (recurso), backed by the repository from the
 * SipicInfra singleton. Each record read through findById or find is filled in with the question
 * code and work plan code of the original Avaliacao named by AvrAvlCodigo, which is fetched
 * through the AvaliacaoService. Delete checks that the record exists first, lookups by assignment
 * choose a repository query according to whether a work plan code is given, and a helper returns a
 * student name stored as a questionnaire answer.
 */
package br.unb.academico.service.sipic;

import br.erlangms.EmsValidationException;
import br.unb.academico.infra.sipic.SipicInfra;
import br.unb.academico.model.sipic.Avaliacao;
import br.unb.academico.model.sipic.AvaliacaoRecurso;
import br.unb.administrativo.service.questionario.QuestionarioApplication;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class AvaliacaoRecursoService {

	public AvaliacaoRecurso findById(Integer id) {
		AvaliacaoRecurso avaliacaoRecurso = SipicInfra.getInstance().getAvaliacaoRecursoRepository().findById(id);
		// A missing record returns null here, before any Avaliacao lookup is attempted.
		if (avaliacaoRecurso == null) return null;
		Avaliacao avaliacao = SipicApplication.getInstance().getAvaliacaoService().findById(avaliacaoRecurso.getAvrAvlCodigo());
		// The question and work plan codes are copied from the referenced Avaliacao onto this
		// object in memory.
		avaliacaoRecurso.setAvrPerCodigo(avaliacao.getAvlPerCodigo());
		avaliacaoRecurso.setAvrPTrCodigo(avaliacao.getAvlPTrCodigo());
		return avaliacaoRecurso;
	}

	public List<AvaliacaoRecurso> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		// The paging values go to the repository in the same positions they arrive in.
		List<AvaliacaoRecurso> listaAvaliacao = SipicInfra.getInstance().getAvaliacaoRecursoRepository().find(filtro, fields, limit_ini, limit_fim, sort);
		//Copia pergunta e plano de trabalho da avaliação original para cada recurso
		for (AvaliacaoRecurso avaliacaoRecurso : listaAvaliacao) {
			Avaliacao avaliacao  = SipicApplication.getInstance().getAvaliacaoService().findById(avaliacaoRecurso.getAvrAvlCodigo());
			avaliacaoRecurso.setAvrPerCodigo(avaliacao.getAvlPerCodigo());
			avaliacaoRecurso.setAvrPTrCodigo(avaliacao.getAvlPTrCodigo());
		}
		return listaAvaliacao;
	}

	public AvaliacaoRecurso update(AvaliacaoRecurso avaliacao) {
		return SipicInfra.getInstance().getAvaliacaoRecursoRepository().update(avaliacao);
	}

	public AvaliacaoRecurso insert(AvaliacaoRecurso avaliacao) {
		return SipicInfra.getInstance().getAvaliacaoRecursoRepository().insert(avaliacao);
	}

	public boolean delete(Integer id) {
		// The lookup goes through the service held by SipicApplication, and a null result means
		// the id is unknown.
		AvaliacaoRecurso avaliacao = SipicApplication.getInstance().getAvaliacaoRecursoService().findById(id );
		if (avaliacao == null) {
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Código da Avaliacao não encontrado.");
			throw erro;
		} else {
			// The repository's boolean is returned only when the record was found.
			return SipicInfra.getInstance().getAvaliacaoRecursoRepository().delete(id);
		}
	}

	public String recuperaNomeAluno(Integer idResposta) {
		// The name is the answer value for the question uniquely named sipic_aluno_siac within the
		// given response.
		String nome = QuestionarioApplication.getInstance().getRespostaService().getValorRespostaPorNomeUnicoPergunta("sipic_aluno_siac", idResposta, null);
		if(nome != null){
			return nome;
		}
		// A fixed message is returned in place of null, so callers always receive text.
		return "Nome não encontrado.";	
	}
	
	public AvaliacaoRecurso findByAtribuicaoRecursoPergunta(Integer codigoAtribuicao, Integer codigoPergunta, Integer codigoPlanoTrabalho){
		// With a work plan code, the query also matches on the plan, and without one it matches on
		// the assignment and question only.
		if(codigoPlanoTrabalho != null){
			return SipicInfra.getInstance().getAvaliacaoRecursoRepository().findByAtribuicaoRecursoPerguntaPlano(codigoAtribuicao, codigoPergunta, codigoPlanoTrabalho);
		}
		else{
			return SipicInfra.getInstance().getAvaliacaoRecursoRepository().findByAtribuicaoRecursoPergunta(codigoAtribuicao, codigoPergunta);
		}
	}
	
	/**
	 * The AtribuicaoRecursoService delete uses this lookup to find the evaluations it removes.
	 */
	public List<AvaliacaoRecurso> findByAtribuicaoRecurso(Integer codigoAtribuicao) {
		return SipicInfra.getInstance().getAvaliacaoRecursoRepository().findByAtribuicaoRecurso(codigoAtribuicao);
	}
	
}
