/*
 * Manages the answer items of a questionnaire response: it stores and deletes them, checks their
 * values, builds them from request maps and turns them into display text. All storage goes through
 * repositories reached from the QuestionarioInfra singleton. insert, update and
 * montaRespostaItemDePayload all run validar first, so an item that breaks a rule throws
 * EmsValidationException before it is saved or returned. getRespostaItemCompleto loads a
 * response's items, attaches each Pergunta, and fills coluna and colunaDados through
 * retornaValorRespostaItemFromPergunta or a per-question text buffer. Every bulk delete goes
 * through deleteCompleto, which also removes the item's attached file record.
 */
package br.unb.administrativo.service.questionario;

import br.erlangms.EmsValidationException;
import br.unb.administrativo.infra.questionario.QuestionarioInfra;
import br.unb.administrativo.model.questionario.Opcao;
import br.unb.administrativo.model.questionario.OpcaoGenericaVO;
import br.unb.administrativo.model.questionario.Pergunta;
import br.unb.administrativo.model.questionario.Resposta;
import br.unb.administrativo.model.questionario.RespostaItem;
import br.unb.administrativo.model.questionario.TipoOpcaoEnum;
import br.unb.administrativo.model.questionario.TipoRespostaEnum;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jinq.orm.stream.JinqStream;
import org.springframework.stereotype.Service;

@Service
public class RespostaItemService {
	public RespostaItem findById(Integer id) {
		return QuestionarioInfra.getInstance().getRespostaItemRepository().findById(id);
	}
	
	public List<RespostaItem> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return QuestionarioInfra.getInstance().getRespostaItemRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	}
	
	/**
	 * validar runs before the repository call, so a failing item throws and nothing is written.
	 */
	public RespostaItem update(RespostaItem respostaItem) {		
		validar(respostaItem);		
		return QuestionarioInfra.getInstance().getRespostaItemRepository().update(respostaItem);
	}
	
	public RespostaItem insert(RespostaItem respostaItem) {
		validar(respostaItem);		
		return QuestionarioInfra.getInstance().getRespostaItemRepository().insert(respostaItem);
	}
	
	public boolean delete(Integer id) {
		return QuestionarioInfra.getInstance().getRespostaItemRepository().delete(id);
	}
	
	/**
	 * Reads the file id before the item is deleted, removes the item, then removes the file
	 * record. Returns true whatever the repository calls return.
	 */
	public boolean deleteCompleto(RespostaItem item) {
		Integer idArquivo = null;
		if(item.getItemRespostaArquivo() != null){
			idArquivo = item.getItemRespostaArquivo();
		}
		QuestionarioInfra.getInstance().getRespostaItemRepository().delete(item.getId());
		
		if(idArquivo != null){
			QuestionarioInfra.getInstance().getRespostaItemArquivoRepository().delete(idArquivo);
		}
		
		return true;
	}	
	
	/**
	 * Fetches the option's combo list from its service path and returns the description whose id
	 * equals the selected value. opcaoSelecionada must not be null because equals is called on it.
	 * When no entry matches, it returns a placeholder text.
	 */
	public String recuperaColunaDadosOpcao(Opcao opcao, Integer opcaoSelecionada) {
		List<OpcaoGenericaVO> listaServico = QuestionarioApplication.getInstance().getOpcaoService().recuperaComboServico(opcao.getCaminhoServico());
		
		for (OpcaoGenericaVO op : listaServico) {
			if(opcaoSelecionada.equals(op.getId())) return op.getDescricao();	
		}
		
		return "-Valor não encontrado-";
	}
	
	/**
	 * Goes through deleteCompleto for each item, so file records attached to the response's items
	 * are deleted too.
	 */
	public void deletePorResposta(Integer idResposta){
		List<RespostaItem> itens = getListaRespostaItem(idResposta);
		if(itens != null && itens.size()>0){
			for (RespostaItem item : itens) {
				deleteCompleto(item);
			}
		}
		
	}
	
	public boolean opcaoExiste(Integer idOpcao){
		List<RespostaItem> itens = QuestionarioInfra.getInstance().getRespostaItemRepository().opcaoExiste(idOpcao);
				
		if (itens != null && !itens.isEmpty()) return true;		
		return false;		
	}
	
	public List<RespostaItem> getListaRespostaItemPorPergunta(Integer idPergunta){
		return QuestionarioInfra.getInstance().getRespostaItemRepository().getStreams()
				.where((JinqStream.Where<RespostaItem, Exception> & Serializable) c->c.getPergunta() == idPergunta)
				.toList();
	}
	
	
	public List<RespostaItem> getListaRespostaItem(Integer idResposta){
		// Unboxes to a primitive so the query lambda captures an int. A null idResposta throws
		// NullPointerException here.
		int resposta_id = idResposta;
		return QuestionarioInfra.getInstance().getRespostaItemRepository().getStreams()
				.where((JinqStream.Where<RespostaItem, Exception> & Serializable) c->(c.getResposta() == resposta_id))
				.toList();
		
	}
	
	/**
	 * Sorts the given list in place, ascending by the question's ordem, and returns the same list.
	 * Each item needs perguntaObjeto set, as getRespostaItemCompleto does. A null ordem is written
	 * back as 0 on the Pergunta itself, so such items sort first: orders null, 2, 1 end up as 0,
	 * 1, 2.
	 */
	public List<RespostaItem>getRespostaItemOrdenado(List<RespostaItem>lista){
		Collections.sort(lista, new Comparator<RespostaItem>() {
	        @Override
	        public int compare(RespostaItem r1, RespostaItem r2) {
	        	
	        	if(r1.getPerguntaObjeto().getOrdem() == null){
	        		r1.getPerguntaObjeto().setOrdem(0);
	        	}
	        	
	        	if(r2.getPerguntaObjeto().getOrdem() == null){
	        		r2.getPerguntaObjeto().setOrdem(0);
	        	}
	        	
	        	return r1.getPerguntaObjeto().getOrdem().compareTo(r2.getPerguntaObjeto().getOrdem()); 
	        }
		});
		
		return lista;
	}
	
	/**
	 * True when the repository finds at least one item that it counts as a duplicate of the given
	 * one.
	 */
	public boolean verificaRegistroDuplicado(RespostaItem respostaItem){
		List<RespostaItem> lista = QuestionarioInfra.getInstance().getRespostaItemRepository().getListaDuplicados(respostaItem);
				
		if(lista != null && lista.size() > 0) return true;
		
		return false;
	}
	
	
	public boolean existeRespostaParaPergunta(Integer idPergunta){			
		RespostaItem item = QuestionarioInfra.getInstance().getRespostaItemRepository().respostaExiste(idPergunta);
		if(item == null) return false;
		else return true;
	}
	
	public List<RespostaItem> getRespostaItemCompleto(Integer idResposta){
		EmsValidationException erro = new EmsValidationException();
		// Unboxed so the query lambda captures an int. A null idResposta fails here.
		int resposta_id = idResposta;
		List<RespostaItem> lista = QuestionarioInfra.getInstance().getRespostaItemRepository().getStreams()
				.where((JinqStream.Where<RespostaItem, Exception> & Serializable) c->(c.getResposta() == resposta_id))
				.toList();
		
		// Keyed by question id, this holds the text of every multiple-choice option seen so far,
		// each followed by two spaces. Each item of a question gets the text built so far, so the
		// last item holds all of it. With options "A" and then "B" for question 7, the first item
		// gets "A  " and the second "A  B  ".
		HashMap <Integer, String> colunaMultipla = new HashMap<Integer, String>();
		for (RespostaItem item : lista) {
			// Each item gets its Pergunta attached here. Later steps, and
			// retornaValorRespostaItemFromPergunta, read it from there instead of querying again.
			item.setPerguntaObjeto(QuestionarioInfra.getInstance().getPerguntaRepository().findById(item.getPergunta()));			
			Pergunta pergunta = item.getPerguntaObjeto();
			
			// Items of inactive questions stay in the returned list but get no coluna or
			// colunaDados.
			if(!pergunta.isAtiva()) continue;
			
			item.setColuna(pergunta.getEnunciado());
			
			if(pergunta.getTipoResposta() != TipoRespostaEnum.MultiplaEscolha.getCodigo()){
				item.setColunaDados(retornaValorRespostaItemFromPergunta(item));
			} else {
				Opcao opcao = null;
				// The option is only loaded when opcaoValor is set, but the lookup uses the opcao
				// id. An item without opcaoValor falls through and receives whatever its question
				// has built up so far.
				if(item.getOpcaoValor() != null){
					opcao =  QuestionarioInfra.getInstance().getOpcaoRepository().findById(item.getOpcao());
				}							
				
				if(opcao != null && opcao.getTipoOpcao() != null){						
					if(opcao.getTipoOpcao() == TipoOpcaoEnum.Entrada.getCodigo()){
						
						if(colunaMultipla.get(pergunta.getId()) != null){
							colunaMultipla.put(pergunta.getId(), colunaMultipla.get(pergunta.getId()) + opcao.getDescricao() + "  ");
						} else {
							colunaMultipla.put(pergunta.getId(), opcao.getDescricao() + "  ");
						}						
						
					} else if(opcao.getTipoOpcao() == TipoOpcaoEnum.RespostaQuestionario.getCodigo()){
						// For this option type, opcaoValor is the id of another RespostaItem, and
						// that item's descricao is the text that gets shown.
						RespostaItem opcaoItem = QuestionarioInfra.getInstance().getRespostaItemRepository().findById(item.getOpcaoValor());
						if(opcaoItem != null && opcaoItem.getDescricao() != null && !opcaoItem.getDescricao().equals("")) {
							colunaMultipla.merge(pergunta.getId(), opcaoItem.getDescricao() + "  ", String::concat);
						} else {
							colunaMultipla.merge(pergunta.getId(), "-valor não encontrado-  ", String::concat);
						}					
					} else if(opcao.getTipoOpcao() == TipoOpcaoEnum.Servico.getCodigo()){
						if(item.getOpcaoValor() != null){
							colunaMultipla.merge(pergunta.getId(), QuestionarioApplication.getInstance().getRespostaItemService().recuperaColunaDadosOpcao(opcao, item.getOpcaoValor()) + "  ", String::concat);
						}
					}
				}
				
				// Set after each item, so the item carries the question's text built up to this
				// point.
				item.setColunaDados(colunaMultipla.get(pergunta.getId()));
			}
			
		}
		
		if(erro.getErrors().size() > 0){
			throw erro;
		}
		
		return lista;		
	}
	
	
	/**
	 * Uses the attached Pergunta when one is present and loads it otherwise. It then picks the
	 * text by answer type.
	 */
	public String retornaValorRespostaItemFromPergunta(RespostaItem item){				
		Pergunta pergunta = null;
		if(item.getPerguntaObjeto() == null){
			pergunta = QuestionarioInfra.getInstance().getPerguntaRepository().findById(item.getPergunta());
		} else {
			pergunta = item.getPerguntaObjeto();
		}
		
		// Text and subjective answers return descricao as it is, possibly null.
		if(pergunta.getTipoResposta() == TipoRespostaEnum.Texto.getCodigo() || pergunta.getTipoResposta() == TipoRespostaEnum.Subjetiva.getCodigo()){
			return item.getDescricao();							
		} else if(pergunta.getTipoResposta() == TipoRespostaEnum.Data.getCodigo()){
			// A new formatter is built on each call. SimpleDateFormat is not thread-safe, so it is
			// not shared.
			SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy");
			return DATE_FORMAT.format(item.getData());
			
		} else if(pergunta.getTipoResposta() == TipoRespostaEnum.Decimal.getCodigo()){
			return item.getNumero().toString();
			
		} else if(pergunta.getTipoResposta() == TipoRespostaEnum.Inteiro.getCodigo()){
			// Truncates toward zero: a stored 3.7 renders as "3".
			return item.getNumero().intValue()+"";		
		} else if(pergunta.getTipoResposta() == TipoRespostaEnum.Arquivo.getCodigo()){
			// Renders the attached file's id, not its content.
			return item.getItemRespostaArquivo().intValue()+"";									
		} else if(pergunta.getTipoResposta() == TipoRespostaEnum.EscolhaUma.getCodigo() || pergunta.getTipoResposta() == TipoRespostaEnum.Combo.getCodigo()){
			Opcao opcao = QuestionarioInfra.getInstance().getOpcaoRepository().findById(item.getOpcao());
			if(opcao != null && opcao.getTipoOpcao() != null){								
				if(opcao.getTipoOpcao() == TipoOpcaoEnum.Entrada.getCodigo()){
					return opcao.getDescricao();
				} else if(opcao.getTipoOpcao() == TipoOpcaoEnum.RespostaQuestionario.getCodigo()){
					RespostaItem opcaoItem = QuestionarioInfra.getInstance().getRespostaItemRepository().findById(item.getOpcaoValor());
					if(opcaoItem != null && opcaoItem.getDescricao() != null && !opcaoItem.getDescricao().equals("")) {
						return opcaoItem.getDescricao();						
					}
					return "-valor não encontrado-";
					
				} else if(opcao.getTipoOpcao() == TipoOpcaoEnum.Servico.getCodigo()){	
					if(item.getOpcaoValor() != null){
						return QuestionarioApplication.getInstance().getRespostaItemService().recuperaColunaDadosOpcao(opcao, item.getOpcaoValor());
					}
				}
				
			}	
		}
		
		// Reached for any other answer type, for options with no tipo, or for service options
		// without opcaoValor.
		return null;
	}
	
	
	/**
	 * Reads values from a parsed request map. Numeric fields must arrive as Double, since any
	 * other type makes the cast throw ClassCastException; id 5.0 becomes 5. numero is instead
	 * parsed from its string form, so both 12.5 and "12.5" give 12.5.
	 */
	public RespostaItem montaRespostaItemDePayload(Map<String, Object> itemLista) {
		EmsValidationException erro = new EmsValidationException();

		Double id = (Double) itemLista.get("id");
		String descricao = (String) itemLista.get("descricao");		
		Double pergunta = (Double) itemLista.get("pergunta");		
		Double opcao = (Double) itemLista.get("opcao");		
		Double opcaoValor = (Double) itemLista.get("opcaoValor");		
		String data = (String)itemLista.get("data");
		Double numero = null;
		if(itemLista.get("numero") != null){
			numero = Double.parseDouble(itemLista.get("numero").toString());		
		}		
		Double idItemRespostaArquivo = (Double) itemLista.get("itemRespostaArquivo");		
		
		RespostaItem item = new RespostaItem();

		if (id != null) {
			item.setId(id.intValue());
		}

		if (descricao != null) {
			item.setDescricao(descricao);
		}
		
		if (pergunta != null) {
			item.setPergunta(pergunta.intValue());
		}

		if (opcao != null) {
			item.setOpcao(opcao.intValue());
		}
		
		if (opcaoValor != null) {
			item.setOpcaoValor(opcaoValor.intValue());
		}		

		if (data != null) {
			try {
				// Length must be exactly 10 and parsing is strict. "1/1/2001" fails the length
				// check and "31/02/2001" fails parsing. Both reach the catch and throw the same
				// format message.
				if(data.length() != 10){
					throw new Exception();
				}
				SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
				format.setLenient(false);
				Date dataFormatada = format.parse(data);
				
				item.setData(dataFormatada);
			} catch (Exception e) {
				erro.addError("Data: " + data + " no formato inválido. Por favor, utilize o formato dd/mm/aaaa . Exemplo: 01/01/2001");
				throw erro;
			}

		}
		
		if (numero != null) {
			item.setNumero(numero);
		}
				
		if (idItemRespostaArquivo != null) {
			item.setItemRespostaArquivo(idItemRespostaArquivo.intValue());
		}
		
		// Runs after all fields are set, so the returned item has passed every rule in validar.
		validar(item);
		
		return item;

	}
	
	public List<RespostaItem> recuperaItemPorIdArquivo(int idArquivo){
		return QuestionarioInfra.getInstance().getRespostaItemRepository().recuperaItemPorIdArquivo(idArquivo);
	}
	
	/**
	 * Each rule throws as soon as it fails, so only the first broken rule is reported. Among
	 * opcao, a non-empty descricao, numero, arquivo and data, at most one may be filled.
	 * opcaoValor may be set together with opcao but with none of the others.
	 */
	public void validar(RespostaItem respostaItem) {		
		EmsValidationException erro = new EmsValidationException();
		
		Pergunta perguntaObjeto = null;
		//validando para não misturar valores
		if(respostaItem.getOpcao() != null
			&& ((respostaItem.getDescricao() != null && !respostaItem.getDescricao().equals("")) 
			|| respostaItem.getNumero() != null
			|| respostaItem.getArquivo() != null
			|| (respostaItem.getData() != null))){
			erro.addError("Opção e (Descrição ou Numero ou Arquivo ou Data)  preenchidas ao mesmo tempo. Contacte o CPD.");
			throw erro;	
		}
		if (respostaItem.getDescricao() != null && !respostaItem.getDescricao().equals("")
				&& (respostaItem.getOpcao() != null || respostaItem.getOpcaoValor() != null
						|| respostaItem.getNumero() != null || respostaItem.getArquivo() != null || (respostaItem.getData() != null))) {
			erro.addError("Descrição preenchida ao mesmo tempo que Opção ou Opção Valor ou Numero ou Arquivo ou Data. Contacte o CPD.");
			throw erro;
		}
		
		if (respostaItem.getNumero() != null
			&& (respostaItem.getOpcao() != null || respostaItem.getOpcaoValor() != null
					|| (respostaItem.getDescricao() != null && !respostaItem.getDescricao().equals("")) || respostaItem.getArquivo() != null
					|| (respostaItem.getData() != null))) {
				erro.addError("Número preenchido ao mesmo tempo que Opção ou Opção Valor ou Descricao ou Arquivo ou Data. Contacte o CPD.");
				throw erro;
		}
		
		if (respostaItem.getArquivo() != null
				&& (respostaItem.getOpcao() != null || respostaItem.getOpcaoValor() != null
						|| (respostaItem.getDescricao() != null && !respostaItem.getDescricao().equals("")) || respostaItem.getNumero() != null
						|| (respostaItem.getData() != null))) {
					erro.addError("Arquivo preenchido ao mesmo tempo que Opção ou Opção Valor ou Descricao ou Arquivo ou Data. Contacte o CPD.");
					throw erro;
			}
		
		if(respostaItem.getData() != null){
			if(respostaItem.getOpcao() != null 
				|| respostaItem.getOpcaoValor() != null
				|| (respostaItem.getDescricao() != null && !respostaItem.getDescricao().equals("")) 
				|| respostaItem.getNumero() != null
				|| respostaItem.getArquivo() != null){
				erro.addError("Data preenchida ao mesmo tempo que Opção ou Opção Valor ou Descricao ou Arquivo ou Data. Contacte o CPD.");
				throw erro;
			}
			// Here data has passed the exclusivity checks. The strict Calendar then gets a chance
			// to reject the stored Date.
			Calendar cal = Calendar.getInstance();
			cal.setLenient(false);
			cal.setTime(respostaItem.getData());
			try {
				cal.getTime();
			} catch (Exception e) {
				erro.addError("Data no formato inválido. Utilize o formato: dd/mm/aaaa");
				throw erro;
			}
		}
		
		// The question id is required and must exist in the repository. perguntaObjeto is needed
		// below for the error text.
		if (respostaItem.getPergunta() != null) {
			perguntaObjeto = QuestionarioInfra.getInstance().getPerguntaRepository().findById(respostaItem.getPergunta());						
			
			if (perguntaObjeto == null){
				erro.addError("ERRO INTERNO: Id da Pergunta não encontrado.");
				throw erro;
			}			
		} else {
			erro.addError("ERRO INTERNO: Pergunta null. Contacte o CPD.");
			throw erro;
		}
		
		if(erro.getErrors().size() > 0){
			throw erro;
		}				
		
		// At least one value field must be non-null. An empty descricao counts as present here,
		// although the earlier checks treat it as absent.
		if(respostaItem.getData() == null && 
				respostaItem.getOpcao() == null &&
				respostaItem.getOpcaoValor() == null && 
				respostaItem.getDescricao() == null &&
				respostaItem.getNumero() == null &&
				respostaItem.getItemRespostaArquivo() == null){
			erro.addError("Erro ao preencher valor da pergunta: " + perguntaObjeto.getEnunciado());
			throw erro;
		}
	}	
	
	/***
	 * Verifica se o checkbox foi salvo com zero. Se foi, exclui o valor zero.
	 * @param item
	 */
	public boolean excluiCheckBoxZerado(RespostaItem item){
		// A zero opcaoValor means the item is dropped. An item with an id is deleted from storage,
		// and an item without one is only reported. false tells the caller not to keep the item,
		// and true means it is kept.
		if (item.getOpcaoValor() != null && item.getOpcaoValor().intValue() == 0){
			if(item.getId() != null){
				this.deleteCompleto(item);
			}
			return false;
		} 
		return true;
	}
	
	/**
	 * Método que deleta os RespostaItem existentes na base mas que não apareceram no proximo update.
	 * @param resposta
	 * @param respostaItensAntigos
	 */
	public void deletaRespostaItemAntigo(Resposta resposta, List<RespostaItem> respostaItensAntigos){
		// Collects the items first and deletes them afterwards. Ids are compared by value, and
		// every new item must have a non-null id or intValue throws NullPointerException.
		List<RespostaItem> respostaItemParaExcluir = new ArrayList<>();
		
		for (RespostaItem itemAntigo : respostaItensAntigos) {

			boolean respostaItemExiste = false;
			
			// Linear search per old item, so the cost grows with old count times new count.
			for(RespostaItem itemNovo : resposta.getListaRespostaItem()){
				if(itemNovo.getId().intValue() == itemAntigo.getId().intValue()){
					respostaItemExiste = true;
					break;
				}
			}
			
			if(!respostaItemExiste){
				//Adiciona à lista de respostaItem para deletar
				respostaItemParaExcluir.add(itemAntigo);
			}
		}
		
		for (RespostaItem itemParaExcluir : respostaItemParaExcluir) {
			// Old items with an attached file are left in storage even when they are missing from
			// the new list.
			if(itemParaExcluir.getItemRespostaArquivo() == null){
				this.deleteCompleto(itemParaExcluir);
			}
		}
		
	}
}
