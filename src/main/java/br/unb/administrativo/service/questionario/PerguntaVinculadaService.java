/*
 * Manages links between a question and an option (PerguntaVinculada). It extends EmsServiceProxy
 * so that recuperaComboServico can fetch data from another service path. findById and find fill
 * the transient opcao and pergunta fields of each result. insert and update first run validar,
 * which rejects linking an option to the question it belongs to.
 */
package br.unb.administrativo.service.questionario;

import br.erlangms.EmsServiceProxy;
import br.erlangms.EmsValidationException;
import br.unb.administrativo.infra.questionario.QuestionarioInfra;
import br.unb.administrativo.model.questionario.Opcao;
import br.unb.administrativo.model.questionario.OpcaoGenericaVO;
import br.unb.administrativo.model.questionario.PerguntaVinculada;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class PerguntaVinculadaService extends EmsServiceProxy {

	public PerguntaVinculada findById(Integer id) {
		PerguntaVinculada perguntaVinculada = QuestionarioInfra.getInstance().getPerguntaVinculadaRepository().findById(id);
		if (perguntaVinculada == null) {
			return null;
		}
		return preencheVariaveisTransient(perguntaVinculada);
	}

	public List<PerguntaVinculada> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		List<PerguntaVinculada> lista = QuestionarioInfra.getInstance().getPerguntaVinculadaRepository()
				.find(filtro, fields, limit_ini, limit_fim, sort);
		lista = preencheVariaveisTransientLista(lista);
		return lista;
	}

	/**
	 * The lambda's reassignment has no effect on the list. Each element is filled because
	 * preencheVariaveisTransient changes it in place.
	 */
	private List<PerguntaVinculada> preencheVariaveisTransientLista(List<PerguntaVinculada> lista) {
		lista.stream().forEach(perguntaVinculada -> {
			perguntaVinculada = this.preencheVariaveisTransient(perguntaVinculada);
		});
		return lista;
	}

	/**
	 * Makes two service lookups per link, one for the option and one for the question.
	 */
	private PerguntaVinculada preencheVariaveisTransient(PerguntaVinculada perguntaVinculada) {
		perguntaVinculada.setOpcao(
				QuestionarioApplication.getInstance().getOpcaoService().findById(perguntaVinculada.getIdOpcao()));
		perguntaVinculada.setPergunta(QuestionarioApplication.getInstance().getPerguntaService()
				.findById(perguntaVinculada.getIdPergunta()));
		return perguntaVinculada;
	}

	public PerguntaVinculada update(PerguntaVinculada perguntaVinculada) {
		validar(perguntaVinculada);
		return QuestionarioInfra.getInstance().getPerguntaVinculadaRepository()
				.update(perguntaVinculada);
	}

	public PerguntaVinculada insert(PerguntaVinculada perguntaVinculada) {
		validar(perguntaVinculada);
		return QuestionarioInfra.getInstance().getPerguntaVinculadaRepository()
				.insert(perguntaVinculada);
	}

	public boolean delete(Integer id) {
		return QuestionarioInfra.getInstance().getPerguntaVinculadaRepository().delete(id);
	}

	public List<OpcaoGenericaVO> recuperaComboServico(String caminhoServico) {
		// The path is trimmed, then the response is read as a list of OpcaoGenericaVO.
		return getStream().from(caminhoServico.trim()).request().toList(OpcaoGenericaVO.class);
	}

	/**
	 * Unlike findById, this fills only the option, straight from the repository, and leaves
	 * pergunta unset.
	 */
	public PerguntaVinculada getPerguntaVinculadaFromPergunta(Integer idPergunta) {
		PerguntaVinculada perguntaVinculada = QuestionarioInfra.getInstance().getPerguntaVinculadaRepository()
				.findByIdPergunta(idPergunta);
		if (perguntaVinculada != null) {
			perguntaVinculada
					.setOpcao(QuestionarioInfra.getInstance().getOpcaoRepository().findById(perguntaVinculada.getIdOpcao()));
		}
		return perguntaVinculada;
	}

	public List<PerguntaVinculada> getPerguntaVinculadaFromOpcao(Integer idOpcao) {
		return QuestionarioInfra.getInstance().getPerguntaVinculadaRepository().findByIdOpcao(idOpcao);
	}

	public void validar(PerguntaVinculada perguntaVinculada) {
		EmsValidationException erro = new EmsValidationException();
		Opcao opcao = QuestionarioApplication.getInstance().getOpcaoService().findById(perguntaVinculada.getIdOpcao());
		// The error is raised when the chosen option belongs to the very question it would be
		// linked to.
		if (opcao.getPergunta().intValue() == perguntaVinculada.getIdPergunta().intValue()) {
			erro.addError("Opção não pode ser vinculada a ela mesma.");
		}
		if (erro.getErrors().size() > 0) {
			throw erro;
		}
	}
}
