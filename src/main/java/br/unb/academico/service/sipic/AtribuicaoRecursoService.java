/*
 * Spring service that manages resource (recurso) assignments through the repository from the
 * SipicInfra singleton, while keeping the linked Inscricao's situacao in step. Insert stores the
 * assignment and then marks its Inscricao as RecursoAtribuido. Delete reverses this: it resets the
 * Inscricao to ComRecurso, removes every AvaliacaoRecurso tied to the assignment, and only then
 * deletes the assignment. The class holds no fields, so all shared state lives in the singletons.
 */
package br.unb.academico.service.sipic;

import br.erlangms.EmsValidationException;
import br.unb.academico.infra.sipic.SipicInfra;
import br.unb.academico.model.sipic.AtribuicaoRecurso;
import br.unb.academico.model.sipic.AvaliacaoRecurso;
import br.unb.academico.model.sipic.Inscricao;
import br.unb.academico.model.sipic.SituacaoInscricaoEnum;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class AtribuicaoRecursoService {

	/**
	 * Filter, fields, limit, offset and sort pass to the repository unchanged.
	 */
	public List<AtribuicaoRecurso> find(String filter, String fields, int limit, int offset, String sort) {
		return SipicInfra.getInstance().getAtribuicaoRecursoRepository().find(filter, fields, limit, offset, sort);

	}

	public AtribuicaoRecurso update(AtribuicaoRecurso obj) {
		return SipicInfra.getInstance().getAtribuicaoRecursoRepository().update(obj);
	}

	public AtribuicaoRecurso insert(AtribuicaoRecurso obj) {
		//Atualiza o status da inscrição
		AtribuicaoRecurso atribuicaoRecurso = SipicInfra.getInstance().getAtribuicaoRecursoRepository().insert(obj);
		// The Inscricao code is read from the stored object returned by insert, not from the
		// argument.
		Inscricao inscricaoAtribuida = SipicInfra.getInstance().getInscricaoRepository().findById(atribuicaoRecurso.getAReInsCodigo());
		inscricaoAtribuida.setSituacao(SituacaoInscricaoEnum.RecursoAtribuido.getCodigo());
		// The new situacao reaches storage only through this update call.
		SipicInfra.getInstance().getInscricaoRepository().update(inscricaoAtribuida);
		return atribuicaoRecurso;
	}

	public boolean delete(Integer id) {

		//Atualiza o status da inscrição
		AtribuicaoRecurso atribuicao = SipicInfra.getInstance().getAtribuicaoRecursoRepository().findById(id);
		// An unknown id fails with a validation error before any Inscricao or evaluation is
		// changed.
		if (atribuicao == null) {
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Código da Atribuição de Recurso não encontrado.");
			throw erro;
		}
		Inscricao inscricaoAtribuida = SipicInfra.getInstance().getInscricaoRepository().findById(atribuicao.getAReInsCodigo());
		// This returns the Inscricao to the state it held before the assignment, the reverse of
		// what insert sets.
		inscricaoAtribuida.setSituacao(SituacaoInscricaoEnum.ComRecurso.getCodigo());
		SipicInfra.getInstance().getInscricaoRepository().update(inscricaoAtribuida);
	
		//Deleta todas as AvaliacoesRecursos vinculadas antes de deletar a atribuição
		List<AvaliacaoRecurso> listaAvaliacaoRecurso = SipicApplication.getInstance().getAvaliacaoRecursoService().findByAtribuicaoRecurso(id);
		// A null list is skipped, so deletion of the assignment still goes ahead.
		if(listaAvaliacaoRecurso != null){
			for (AvaliacaoRecurso avaliacaoRecurso : listaAvaliacaoRecurso) {
				SipicApplication.getInstance().getAvaliacaoRecursoService().delete(avaliacaoRecurso.getId());
			}
		}
		// The assignment is deleted last, after its evaluations, and the repository's boolean is
		// returned.
		return SipicInfra.getInstance().getAtribuicaoRecursoRepository().delete(id);
		
		
	}

	public AtribuicaoRecurso findById(int id) {
		return SipicInfra.getInstance().getAtribuicaoRecursoRepository().findById( id );
	}

	public AtribuicaoRecurso findByIdInscricao(Integer codigoInscricao){
		return SipicInfra.getInstance().getAtribuicaoRecursoRepository().findByIdInscricao(codigoInscricao);
	}
	
	public List <AtribuicaoRecurso> findByIdAvaliador(Integer codigoAvaliador){
		return SipicInfra.getInstance().getAtribuicaoRecursoRepository().findByIdAvaliador(codigoAvaliador);
	}

}
