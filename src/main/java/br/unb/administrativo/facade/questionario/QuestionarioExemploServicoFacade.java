/*
 * Offers sample services for questionnaire fields: a fixed three-option list for a select, radio
 * or checkbox component, and a check that an answer holds a five-character "matrícula". Validation
 * problems are collected in one exception and thrown together at the end.
 */
package br.unb.administrativo.facade.questionario;

import br.erlangms.EmsServiceFacade;
import br.erlangms.EmsValidationException;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.questionario.OpcaoGenericaVO;
import br.unb.administrativo.model.questionario.Resposta;
import br.unb.administrativo.model.questionario.RespostaItem;
import br.unb.administrativo.service.questionario.QuestionarioApplication;

import java.util.LinkedList;
import java.util.List;

import org.springframework.stereotype.Controller;

/**
 * Classe que fornece serviços de exemplo para o componente select ou radio ou
 * checkbox que deve ser usado no questionário.
 */

@Controller
public class QuestionarioExemploServicoFacade extends EmsServiceFacade {

	public List<OpcaoGenericaVO> exemploComboServico(IEmsRequest request) {
		List<OpcaoGenericaVO> opcoes = new LinkedList<OpcaoGenericaVO>();
		OpcaoGenericaVO op;
		op = new OpcaoGenericaVO();
		op.setId(1);
		op.setDescricao("Opcao 1");
		opcoes.add(op);
		op = new OpcaoGenericaVO();
		op.setId(2);
		op.setDescricao("Opcao 2");
		opcoes.add(op);
		op = new OpcaoGenericaVO();
		op.setId(3);
		op.setDescricao("Opcao 3");
		opcoes.add(op);
		return opcoes;
	}

	public Boolean exemploValidacaoServico(Resposta resposta) {
		Boolean retorno = false;
		Boolean itemEncontrado = false;
		EmsValidationException erro = new EmsValidationException();
		for (RespostaItem item : resposta.getListaRespostaItem()) {
			// Each item's question is loaded by id, and its enunciado is lowercased and trimmed,
			// so " Matrícula " matches but "Matricula" without the accent does not.
			if (QuestionarioApplication.getInstance().getPerguntaService().findById(item.getPergunta()).getEnunciado().toLowerCase().trim().equals("matrícula")) {
				itemEncontrado = true;
				String matricula = item.getDescricao();
				if (matricula.length() != 5) {
					erro.addError("A matrícula deve conter 5 caracteres.");
				} else {
					retorno = true;
				}
			}
		}
		if (!itemEncontrado) {
			erro.addError("O formulário deve conter um campo 'Matrícula'.");
		}
		// Any error fails the whole answer, even if another matching item passed: a "1234" item
		// throws despite a "12345" item setting the result to true.
		if (erro.getErrors().size() > 0) {
			throw erro;
		}
		return retorno;
	}

}
