/*
 * Builds a table view of questionnaire answers as string headers plus string rows. montarColunas
 * returns a new object whose headers come from the questionnaire's display flags and the
 * enunciados of its filter questions. montarLinhas then fills one row per Resposta, choosing each
 * cell by matching the header text. montarColunas must run first, and its result is passed to
 * montarLinhas.
 */
package br.unb.administrativo.model.questionario;

import br.erlangms.EmsValidationException;
import br.unb.administrativo.service.questionario.QuestionarioApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ListaRespostaVO {
	
	private List<String> colunas      = new LinkedList<>();
	private List<List<String>> linhas = new ArrayList<>();
	
	public ListaRespostaVO() {
	}
	
	public List<String> getColunas() {
		return colunas;
	}
	public void setColunas(List<String> colunas) {
		this.colunas = colunas;
	}
	public List<List<String>> getLinhas() {
		return linhas;
	}
	public void setLinhas(List<List<String>> linhas) {
		this.linhas = linhas;
	}
	
	/**
	 * Works on a fresh object, so this instance's lists stay as they are. A null display flag
	 * counts as off. "#" is always the first header.
	 */
	public ListaRespostaVO montarColunas(List<Resposta> respostas, Questionario questionario) {
		ListaRespostaVO lista = new ListaRespostaVO();
		lista.getColunas().add("#");
		if (questionario.getMostrarUsuarioCriador() != null && questionario.getMostrarUsuarioCriador()) {
			lista.getColunas().add("Usuário");
		}
		if (questionario.getMostrarDataCriacao() != null && questionario.getMostrarDataCriacao()) {
			lista.getColunas().add("Data Criação");
		}
		if (questionario.getMostrarPontuacao() != null && questionario.getMostrarPontuacao()) {
			lista.getColunas().add("Pontuação");
		}
		if (questionario.getMostrarSalvarConcluir() != null && questionario.getMostrarSalvarConcluir()) {
			lista.getColunas().add("Situação");
		}
		// Filter-question headers follow the fixed columns. montarLinhas matches them against each
		// item's question enunciado by exact text.
		List<Pergunta> perguntasFiltro = QuestionarioApplication.getInstance().getPerguntaService().getPerguntasFiltrosFromQuestionario(questionario.getId());
		perguntasFiltro.forEach(pergunta -> {
			lista.getColunas().add(pergunta.getEnunciado());
		});
		if (lista.getColunas().size() == 0) {
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Nenhuma coluna foi definida para montar a tabela. Escolha pelo menos uma pergunta para listar filtragem.");
			throw erro;			
		}
		return lista;
	}
	
	/**
	 * Replaces lista's rows with a new list. Index i points at the row just appended, so rows
	 * follow the order of listaRespostas. Each row gets one cell per header, in header order.
	 */
	public ListaRespostaVO montarLinhas(ListaRespostaVO lista, List<Resposta> listaRespostas) {
		String valor;
		int i = 0;
		lista.setLinhas(new ArrayList<>(listaRespostas.size()));		
		for (Resposta resposta : listaRespostas) {
			lista.getLinhas().add(new ArrayList<>());
			for (String colunasMapeada : lista.getColunas()) {
				// Reset per cell so a header with no match ends up as the blank placeholder.
				valor = null;
				if (colunasMapeada.equals("#")) {
					valor = resposta.getId().toString();
				} else if (colunasMapeada.equals("Usuário")) {					
				} else if (colunasMapeada.equals("Data Criação")) {
					// Dates are rendered as day/month/four-digit year.
					SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy");
					valor = DATE_FORMAT.format(resposta.getDataCriacao());
				} else if (colunasMapeada.equals("Pontuação")) {
					// Items are loaded once per Resposta and cached on it, so the question columns
					// below reuse them.
					if (resposta.getListaRespostaItem() == null) {
						resposta.setListaRespostaItem(QuestionarioApplication.getInstance().getRespostaItemService().getRespostaItemCompleto(resposta.getId()));
					}
					valor = QuestionarioApplication.getInstance().getRespostaService().recuperarPontuacao(resposta.getListaRespostaItem()).toString();
				} else if (colunasMapeada.equals("Situação")) {
					if (resposta.getSituacao() != null) {
						valor = SituacaoRespostaEnum.valorPorCodigo(resposta.getSituacao()).getDenominacao();
					}
				} else if (colunasMapeada.equals("Ação")) {
				} else {					
					if (resposta.getListaRespostaItem() == null) {
						resposta.setListaRespostaItem(QuestionarioApplication.getInstance().getRespostaItemService().getRespostaItemCompleto(resposta.getId()));
					}
					// The first item whose question enunciado equals the header supplies the cell.
					// Question objects are fetched and cached on the item when absent.
					for (RespostaItem item : resposta.getListaRespostaItem()) {
						if (item.getPerguntaObjeto() == null) {
							item.setPerguntaObjeto(QuestionarioApplication.getInstance().getPerguntaService().findById(item.getPergunta()));
						}						
						if (colunasMapeada.equals(item.getPerguntaObjeto().getEnunciado())) {
							valor = item.getColunaDados();
							break;
						}
					}						
				}
				// Headers such as "Usuário", a null situação or an unanswered question yield a
				// single space, which keeps every row as wide as the headers.
				if (valor == null) {
					valor = " ";						
				}				
				lista.getLinhas().get(i).add(valor);
			}
			i++;
		}
		return lista;
	}
	
}
