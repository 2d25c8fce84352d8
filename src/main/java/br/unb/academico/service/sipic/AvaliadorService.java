/*
 * Service for Avaliador records, all read and written through the SipicInfra repository. find
 * loads one page of avaliadores, gathers their distinct person codes and fetches lotação data for
 * all of them in a single call to the professor service. It then matches each avaliador to its row
 * by pesCodigoPessoa and copies the lotação into departamentoString. delete first checks the
 * avaliador's Atribuicao records through SipicApplication and refuses if any already has an
 * Avaliacao. The other methods pass straight to the repository.
 */
package br.unb.academico.service.sipic;

import br.erlangms.EmsValidationException;
import br.unb.academico.infra.sipic.SipicInfra;
import br.unb.academico.model.sipic.Atribuicao;
import br.unb.academico.model.sipic.Avaliacao;
import br.unb.academico.model.sipic.Avaliador;
import br.unb.academico.service.AcademicoApplication;
import br.unb.util.GenericoVO;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class AvaliadorService {
	
	public List<Avaliador> find(String filter, String fields, int limit, int offset, String sort) {
		
		List<Avaliador> avaliadores = SipicInfra.getInstance().getAvaliadorSipicRepository().find(filter, fields, limit, offset, sort);
		// An empty page returns at once, so the professor service is never called with an empty
		// set.
		if(!avaliadores.isEmpty()) {
			// Collecting into a Set drops duplicate codes, so each person is looked up once even
			// if several rows share it.
			Set<Integer> listaCodigoPessoa = avaliadores.stream().map(avaliador -> avaliador.getAvaPesCodigoPessoa()).collect(Collectors.toSet());
			List<GenericoVO> lotacaoAvaliadores = AcademicoApplication.getInstance().getProfessorService().getLotacaoDocenteSIPIC(listaCodigoPessoa);
			for(Avaliador avaliador : avaliadores) {
				// Linear scan per avaliador, so the cost grows with page size times lotação rows;
				// the code is compared with its decimal string form, e.g. 4521 against "4521".
				GenericoVO lotacaoAvaliador = lotacaoAvaliadores
					.stream()
					.filter(lot -> lot.getObjGenerico().get("pesCodigoPessoa").equals(Integer.toString(avaliador.getAvaPesCodigoPessoa())))
					.findAny()
					.orElse(null);
				// Avaliadores with no matching lotação row keep whatever departamentoString the
				// repository gave them.
				if(lotacaoAvaliador != null) {
					avaliador.setDepartamentoString(lotacaoAvaliador.getObjGenerico().get("lotacao").toString());
				} 
			}
		}
		return avaliadores;
		
		
	}

	public Avaliador update(Avaliador obj) {
		return SipicInfra.getInstance().getAvaliadorSipicRepository().update(obj);
	}

	public Avaliador insert(Avaliador obj) {
		return SipicInfra.getInstance().getAvaliadorSipicRepository().insert(obj);
	}

	public boolean delete(Integer id) {
		// The exception is built up front but thrown only when an evaluation is found, and it
		// stops the method before the repository delete.
		EmsValidationException erro = new EmsValidationException();
		List<Atribuicao> listaAtribuicao = SipicApplication.getInstance().getAtribuicaoService().findByIdAvaliador(id);
		// A null list of atribuições is treated like an empty one, so deletion goes ahead.
		if (listaAtribuicao != null) {
			for (Atribuicao atribuicao : listaAtribuicao) {
				List<Avaliacao> listaAvaliacao = SipicApplication.getInstance().getAvaliacaoService().findByAtribuicao(atribuicao.getId());
				if(listaAvaliacao != null && !listaAvaliacao.isEmpty()) {
					erro.addError("Avaliador já realizou avaliação. Exclusão não realizada.");
					throw erro;
				}
			}
		}
		return SipicInfra.getInstance().getAvaliadorSipicRepository().delete(id);
	}

	public Avaliador findById(int id) {
		return SipicInfra.getInstance().getAvaliadorSipicRepository().findById(id);
	}
	
	public GenericoVO getLotacao(Integer codigoPessoa) {
		return SipicInfra.getInstance().getAvaliadorSipicRepository().getLotacao(codigoPessoa);
	}


}
