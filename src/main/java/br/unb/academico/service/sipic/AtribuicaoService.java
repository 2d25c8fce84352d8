/*
 * Spring service that manages the assignment of an Inscricao to an evaluator through the
 * repository from the SipicInfra singleton. Insert stores the Atribuicao and moves its Inscricao
 * to Atribuida. Delete undoes this: it puts the Inscricao back to InscricaoEnviada, deletes each
 * Avaliacao linked to the assignment through the AvaliacaoService, and then deletes the
 * assignment. No instance state is kept.
 */
package br.unb.academico.service.sipic;

import br.erlangms.EmsValidationException;
import br.unb.academico.infra.sipic.SipicInfra;
import br.unb.academico.model.sipic.Atribuicao;
import br.unb.academico.model.sipic.Avaliacao;
import br.unb.academico.model.sipic.Inscricao;
import br.unb.academico.model.sipic.SituacaoInscricaoEnum;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class AtribuicaoService {

	public List<Atribuicao> find(String filter, String fields, int limit, int offset, String sort) {
		return SipicInfra.getInstance().getAtribuicaoRepository().find(filter, fields, limit, offset, sort);

	}

	public Atribuicao update(Atribuicao obj) {
		return SipicInfra.getInstance().getAtribuicaoRepository().update(obj);
	}

	public Atribuicao insert(Atribuicao obj) {
		// Atualiza o status da inscrição
		Atribuicao atribuicao = SipicInfra.getInstance().getAtribuicaoRepository().insert(obj);
		// The Inscricao code is taken from the stored Atribuicao that the repository returned.
		Inscricao inscricaoAtribuida = SipicInfra.getInstance().getInscricaoRepository().findById(atribuicao.getAtrInsCodigo());
		inscricaoAtribuida.setSituacao(SituacaoInscricaoEnum.Atribuida.getCodigo());
		// The Inscricao is saved after the assignment, so the situacao is changed only once the
		// insert has succeeded.
		SipicInfra.getInstance().getInscricaoRepository().update(inscricaoAtribuida);
		return atribuicao;
	}

	public boolean delete(Integer id) {

		// Atualiza o status da inscrição
		Atribuicao atribuicao = SipicInfra.getInstance().getAtribuicaoRepository().findById(id);
		// An unknown id throws a validation error before anything is modified.
		if (atribuicao == null) {
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Código da Atribuição não encontrado.");
			throw erro;
		}
		Inscricao inscricaoAtribuida = SipicInfra.getInstance().getInscricaoRepository().findById(atribuicao.getAtrInsCodigo());
		// This moves the Inscricao back to InscricaoEnviada, the reverse of the Atribuida set by
		// insert.
		inscricaoAtribuida.setSituacao(SituacaoInscricaoEnum.InscricaoEnviada.getCodigo());
		SipicInfra.getInstance().getInscricaoRepository().update(inscricaoAtribuida);

		// Deleta todas as Avaliações vinculadas antes de deletar a atribuição
		List<Avaliacao> listaAvaliacao = SipicApplication.getInstance().getAvaliacaoService().findByAtribuicao(id);
		// When the lookup yields null there is nothing to remove, and the assignment is still
		// deleted.
		if(listaAvaliacao != null){
			for (Avaliacao avaliacao : listaAvaliacao) {
				SipicApplication.getInstance().getAvaliacaoService().delete(avaliacao.getId());
			}
		}
		// The assignment row goes last, once its evaluations are gone, and the repository's result
		// is returned.
		return SipicInfra.getInstance().getAtribuicaoRepository().delete(id);
	}

	public Atribuicao findById(int id) {
		return SipicInfra.getInstance().getAtribuicaoRepository().findById(id);
	}

	public Atribuicao findByIdInscricao(Integer codigoInscricao) {
		return SipicInfra.getInstance().getAtribuicaoRepository().findByIdInscricao(codigoInscricao);
	}
	
	public List <Atribuicao> findByIdAvaliador(Integer codigoAvaliador){
		return SipicInfra.getInstance().getAtribuicaoRepository().findByIdAvaliador(codigoAvaliador);
	}

}
