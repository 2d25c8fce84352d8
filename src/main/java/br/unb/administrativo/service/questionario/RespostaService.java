/*
 * Manages questionnaire answers (Resposta): it stores and deletes them, checks them against the
 * questionnaire's questions, builds them from a request payload, filters them into ListaRespostaVO
 * tables, calls validator and initializer methods by reflection, and removes repeated answer
 * items. The class holds no state of its own; every lookup goes through the QuestionarioInfra and
 * QuestionarioApplication singletons. The usual write path is repostaPorPayload, which fills
 * situacaoTemp and questionarioObjeto, then insert or update, which copy situacaoTemp into
 * situacao and decide from mostrarSalvarConcluir whether validar runs. The read paths load an
 * answer, attach its items and files, then sort the items and remove repeats.
 */
package br.unb.administrativo.service.questionario;

import br.erlangms.EmsServiceProxy;
import br.erlangms.EmsValidationException;
import br.unb.administrativo.infra.questionario.QuestionarioInfra;
import br.unb.administrativo.model.questionario.CategoriaPergunta;
import br.unb.administrativo.model.questionario.ListaRespostaVO;
import br.unb.administrativo.model.questionario.Opcao;
import br.unb.administrativo.model.questionario.Pergunta;
import br.unb.administrativo.model.questionario.PerguntaVinculada;
import br.unb.administrativo.model.questionario.Questionario;
import br.unb.administrativo.model.questionario.Resposta;
import br.unb.administrativo.model.questionario.RespostaItem;
import br.unb.administrativo.model.questionario.RespostaItemArquivo;
import br.unb.administrativo.model.questionario.SituacaoRespostaEnum;
import br.unb.administrativo.model.questionario.TipoOpcaoEnum;
import br.unb.administrativo.model.questionario.TipoRespostaEnum;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Spring service bean. Its public methods are also reached through
 * QuestionarioApplication.getInstance().getRespostaService(), which this class calls itself in two
 * places.
 */
@Service
public class RespostaService extends EmsServiceProxy {

    public Resposta findById( Integer id) {
        return QuestionarioInfra.getInstance().getRespostaRepository().findById(id);
    }

    /**
     * Passes the filter, field list, paging bounds and sort straight to the repository with no
     * checks of its own.
     */
    public List<Resposta> find( String filtro, String fields, int limit_ini, int limit_fim, String sort) {
        return QuestionarioInfra.getInstance().getRespostaRepository().find(filtro, fields, limit_ini, limit_fim, sort);
    }

    /**
     * Saves changes to an existing answer. questionarioObjeto must be set beforehand, as
     * repostaPorPayload does; otherwise the method throws a validation error.
     */
    public Resposta update( Resposta resposta) {
        // situacaoTemp carries the state the caller asked for, so it has to be copied before the
        // checks below read getSituacao().
        resposta.setSituacao(resposta.getSituacaoTemp());
        
        if (resposta.getQuestionarioObjeto()!=null)
        {
            // When the questionnaire allows save-then-conclude, drafts skip validation. If either
            // the stored copy or the incoming one is concluded, the answer is validated and forced
            // to Concluida, so a concluded answer cannot drop back to a draft.
            if (resposta.getQuestionarioObjeto().getMostrarSalvarConcluir() != null && resposta.getQuestionarioObjeto().getMostrarSalvarConcluir()==true)
            {
                // Reloads the stored copy by id to read its current state. This needs
                // resposta.getId() to refer to an existing row.
                Resposta respostaAntiga = QuestionarioInfra.getInstance().getRespostaRepository().findById(resposta.getId());
                if (respostaAntiga.getSituacao()==SituacaoRespostaEnum.Concluida.getCodigo() || resposta.getSituacao() == SituacaoRespostaEnum.Concluida.getCodigo())
                {
                    validar(resposta);
                     resposta.setSituacao(SituacaoRespostaEnum.Concluida.getCodigo());   
                }
            }
            else
            {
                // Without save-then-conclude, every update is validated in full.
                validar(resposta);
            }
        }
        else
        {
            EmsValidationException erro = new EmsValidationException();
            erro.addError("Erro ao carregar respostaQuestionarioObjeto");
            throw erro;
        }
        return QuestionarioInfra.getInstance().getRespostaRepository().update(resposta);
    }    

    /**
     * Creates a new answer. It follows the same rules as update, except that no stored copy
     * exists, so only the incoming situacao decides whether validation runs.
     */
    public Resposta insert( Resposta resposta) {
        resposta.setSituacao(resposta.getSituacaoTemp());
        if (resposta.getQuestionarioObjeto()!=null)
        {
            if (resposta.getQuestionarioObjeto().getMostrarSalvarConcluir() != null && resposta.getQuestionarioObjeto().getMostrarSalvarConcluir()==true)
            {
                // In save-then-conclude mode only an answer sent as Concluida is validated; drafts
                // are inserted as they are.
                if (resposta.getSituacao()!=null && resposta.getSituacao() == SituacaoRespostaEnum.Concluida.getCodigo())
                {
                    validar(resposta);
                }
            }
            else
            {
                validar(resposta);
            }
        }
        else
        {
            EmsValidationException erro = new EmsValidationException();
            erro.addError("Erro ao carregar respostaQuestionarioObjeto");
            throw erro;
        }
        
        return QuestionarioInfra.getInstance().getRespostaRepository().insert(resposta);
    }

    /**
     * Deletes the answer items of this answer first, then the answer itself, so no items are left
     * pointing to a removed answer.
     */
    public boolean delete( Integer id) {
        QuestionarioApplication.getInstance().getRespostaItemService().deletePorResposta(id);
        return QuestionarioInfra.getInstance().getRespostaRepository().delete(id);
    }
    
    /**
     * Returns every answer linked to the questionnaire. For each one it loads the full items and
     * the attached files, which costs two service calls per answer. Items here are neither sorted
     * nor de-duplicated.
     */
    public List<Resposta> getRespostaCompletaPorQuestionario( Integer idQuestionario) {
        List<Resposta> respostas = QuestionarioInfra.getInstance().getRespostaRepository().listaRespostasVinculadasAoQuestionario(idQuestionario);
        respostas.forEach(res -> {
            res.setListaRespostaItem(QuestionarioApplication.getInstance().getRespostaItemService().getRespostaItemCompleto(res.getId()));
            res.setListaRespostaItemArquivo(QuestionarioApplication.getInstance().getRespostaItemArquivoService().getRespostaItemArquivoPorIdResposta(res.getId()));
        });
        return respostas;
    } 
    
    /**
     * Loads a single answer with its items sorted and de-duplicated and its files attached. It
     * throws a validation error when no answer with that id exists.
     */
    public Resposta getRespostaCompleta( Integer idResposta) {
		 EmsValidationException erro = new EmsValidationException();
		Resposta resposta = new Resposta();
        resposta =  QuestionarioInfra.getInstance().getRespostaRepository().findById(idResposta);
        // A repository result that is null, or an object whose id is null, both count as not
        // found.
        if (resposta == null || resposta != null && resposta.getId()==null)
        {
        	erro.addError("Nenhuma resposta encontrada com esse Id.");
        }
        else
        {
	        resposta.setListaRespostaItem(QuestionarioApplication.getInstance().getRespostaItemService().getRespostaItemCompleto(resposta.getId()));
	        // Sorting takes the list loaded on the line above, so these two calls must stay in
	        // this order.
	        resposta.setListaRespostaItem(QuestionarioApplication.getInstance().getRespostaItemService().getRespostaItemOrdenado(resposta.getListaRespostaItem()));
	        resposta.setListaRespostaItemArquivo(QuestionarioApplication.getInstance().getRespostaItemArquivoService().getRespostaItemArquivoPorIdResposta(resposta.getId()));
        }
		if (erro.getErrors().size()>0)
			throw erro;
		// Runs only after the not-found check, and on the sorted list, so the surviving items keep
		// the sorted order.
		resposta = excluiRespostaItemRepetido(resposta);
        return resposta;	
    }
    
    /**
     * Returns true when the questionnaire names no validator method or only a blank one. Otherwise
     * the result comes from the named method, and any failure there becomes a thrown validation
     * error rather than false.
     */
    public Boolean validaResposta(Resposta resposta){
    	Questionario questionario = new Questionario();
    	questionario =  QuestionarioApplication.getInstance().getQuestionarioService().findById(resposta.getQuestionario());
    	if (questionario.getMetodoValidador()== null)
    	{
    		return true;
    	}else{
    		if (!questionario.getMetodoValidador().trim().equals(""))
        	{
             return this.chamaMetodoValidador(questionario.getMetodoValidador(), resposta);
        	} else {
        		return true;
            	}
    	}   	
    }
    
    /**
     * Builds the result table for a questionnaire's answers, filtered by the given question
     * values. resposta.getQuestionario() is replaced by the id of the questionnaire loaded from
     * it, and a null id stops here.
     */
    public ListaRespostaVO filtrar (Resposta resposta, String itens) {
    	List<Resposta> retorno = null;
    	Questionario questionario = new Questionario();
    	questionario =  QuestionarioApplication.getInstance().getQuestionarioService().findById(resposta.getQuestionario());
    	resposta.setQuestionario(questionario.getId());
    	if (resposta.getQuestionario()==null)
    	{
    		EmsValidationException erro = new EmsValidationException();
    		erro.addError("Erro ao carregar idQuestionario");
        	throw erro;
    	}
 
    	// itens holds comma-separated JSON objects without brackets, so it is wrapped to parse as
    	// an array. For example {"pergunta":3,"valor":"abc"} becomes one item with pergunta 3 and
    	// descricao "abc". An empty string gives "[]" and no items.
    	String stringJson = "["+itens+"]";   	
    	JsonArray e = new JsonParser().parse(stringJson).getAsJsonArray();
    	List<RespostaItem> listaItens = new LinkedList<>();
    	for (int i = 0; i < e.size(); i++) {
    		  RespostaItem item = new RespostaItem();  		  
    		  JsonObject objeto = e.get(i).getAsJsonObject();
    		  // Each key is optional. pergunta and opcao are read as ints, numero as a double,
    		  // valor as text, and data as a date string.
    		  if (objeto.get("pergunta")!=null)
    		    item.setPergunta(objeto.get("pergunta").getAsInt());
    		  if (objeto.get("valor")!=null)
      		    item.setDescricao(objeto.get("valor").getAsString());
    		  if (objeto.get("opcao")!=null)
    			item.setOpcaoValor(objeto.get("opcao").getAsInt());
    		  if (objeto.get("numero")!=null)
        		 item.setNumero(objeto.get("numero").getAsDouble());
    		  if (objeto.get("data")!=null)
    		  {  
    			  	// Dates must be in yyyy-MM-dd form. Text that cannot be parsed aborts the
    			  	// whole filter with a message that includes the rejected text.
    			  	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");  
    			  	try {
						item.setData(formatter.parse(objeto.get("data").getAsString()));
					} catch (ParseException e1) {
						 EmsValidationException erro = new EmsValidationException();
				    	 erro.addError("Erro ao converter data:"+objeto.get("data").getAsString());
				    	throw erro;
					} 
    		  }
    		  listaItens.add(item);
    		}
    	resposta.setListaRespostaItem(listaItens);
    	// Any parsed item, user or creation date sends the request to the dynamic filter. With
    	// none of them, every answer of the questionnaire is returned.
    	if ((listaItens!= null && listaItens.size()>0) || (resposta.getUsuario()!=null || resposta.getDataCriacao() != null))
    	{
    		retorno = getRespostaCompletaFiltrada(resposta);    
    	}
    	else {
    		retorno =  getRespostaCompletaFiltroPorQuestionario(questionario.getId());
    	}  
    	// Columns are built from the answers and the questionnaire first, and the rows are then
    	// filled into that same object.
    	ListaRespostaVO lista = new ListaRespostaVO();
        lista = lista.montarColunas(retorno,questionario);
        lista =  lista.montarLinhas(lista, retorno);
    	return lista;
    }
    
    
    /**
     * Builds the result table for an explicit list of answer ids. listaRespostas holds
     * comma-separated objects such as {"id":7}, wrapped in brackets before parsing.
     */
    public ListaRespostaVO filtrarPorListaRespostas (Resposta resposta, String listaRespostas) {
    	List<Resposta> retorno = null;
    	Questionario questionario = new Questionario();
    	questionario =  QuestionarioApplication.getInstance().getQuestionarioService().findById(resposta.getQuestionario());
    	resposta.setQuestionario(questionario.getId());
    	if (resposta.getQuestionario()==null)
    	{
    		EmsValidationException erro = new EmsValidationException();
    		erro.addError("Erro ao carregar idQuestionario");
        	throw erro;
    	}
 
    	String stringJson = "["+listaRespostas+"]";
    	JsonArray e = new JsonParser().parse(stringJson).getAsJsonArray();
    	List<RespostaItem> listaItens = new LinkedList<>();
    	for (int i = 0; i < e.size(); i++) {
    		  // The RespostaItem here only carries an answer id in its resposta field. An object
    		  // without "id" leaves that field null.
    		  RespostaItem item = new RespostaItem();  		  
    		  JsonObject objeto = e.get(i).getAsJsonObject();
    		  if (objeto.get("id")!=null)
    		    item.setResposta(objeto.get("id").getAsInt());
    		  listaItens.add(item);
    		}
    	retorno = getRespostaCompletaFiltroPorListaRespostas(listaItens);
        return montaListaRespostaVO(retorno, questionario);
    }
    
    /**
     * Same two-step build as in filtrar: columns from the answers and the questionnaire, then
     * rows.
     */
    public ListaRespostaVO montaListaRespostaVO(List<Resposta> respostas,Questionario questionario)
    {
    	ListaRespostaVO lista = new ListaRespostaVO();
        lista = lista.montarColunas(respostas,questionario);
        lista =  lista.montarLinhas(lista, respostas);
        return lista;
    }
    
    public List<Resposta> getRespostaCompletaFiltroPorQuestionario(Integer idQuestionario) {
    	return getRespostaCompletaPorQuestionario(idQuestionario);
    }
    
    /**
     * Looks up each listed answer in turn and attaches its full items. Unlike getRespostaCompleta,
     * it loads no files and does not sort or de-duplicate the items.
     */
    private List<Resposta> getRespostaCompletaFiltroPorListaRespostas(List<RespostaItem> listaItens) {
        List<Resposta> respostas = new LinkedList<>();
        for (RespostaItem respostaItem : listaItens) {
        	Resposta resposta = QuestionarioApplication.getInstance().getRespostaService().findById(respostaItem.getResposta());
        	respostas.add(resposta);
        }
        respostas.forEach(res -> {
            res.setListaRespostaItem(QuestionarioApplication.getInstance().getRespostaItemService().getRespostaItemCompleto(res.getId()));
        });
        return respostas;
    } 
    
    public List<Resposta> getRespostaCompletaFiltrada(Resposta resposta) { 
    	// A non-empty usuario is copied into loginUsuario before filtering, so the repository sees
    	// it under that field.
    	if (resposta.getUsuario()!=null && !resposta.getUsuario().equals(""))
     	{
     		resposta.setLoginUsuario(resposta.getUsuario());
     	}
    	return filtrarPorResposta(resposta);
    } 
    
    /**
     * Asks the repository for the ids of matching answers and then loads each one through
     * getRespostaCompleta. The result therefore has sorted, de-duplicated items and files, at the
     * cost of one full load per id.
     */
    public List<Resposta> filtrarPorResposta(Resposta resposta) {    	
    	if (resposta.getQuestionario() == null)
        {
        	EmsValidationException erro = new EmsValidationException();
        	erro.addError("Erro ao carregar IdQuestionario para filtrarPorResposta");
        	throw erro;
        }
    	List<Integer> idRespostas = QuestionarioInfra.getInstance().getRespostaRepository().filtrarListaDinamica(resposta);
    	List<Resposta> respostas = new LinkedList<>();
    	for (Integer id : idRespostas) {
    		respostas.add(getRespostaCompleta(id));
    	}
    	return respostas;
    }
    
    /**
     * Turns a request map into an unsaved Resposta. Problems are collected and thrown together at
     * the end, except an unknown id, which throws at once.
     */
    public Resposta repostaPorPayload(Map<String, Object> respostaPayLoad,Integer idUsuario) 
    {
   		 EmsValidationException erro = new EmsValidationException();
    	 Resposta resposta = new Resposta();
    	 // Numbers must arrive in the map as Double, as when the payload comes from parsing JSON
    	 // into a map. Any other numeric type fails the cast.
    	 Double id = (Double)respostaPayLoad.get("id");
    	 Double idQuestionario = (Double)respostaPayLoad.get("questionario");
    	 Double situacao = (Double)respostaPayLoad.get("situacao");
    	 // With an id, the stored answer is loaded and becomes the base for the update. Without
    	 // one, a new answer is stamped with the current time and the calling user.
    	 if (id != null)
    	 {
    		 resposta =  QuestionarioInfra.getInstance().getRespostaRepository().findById(id.intValue());
    		 if (resposta != null)
    			 resposta.setId(id.intValue());
    		 if (resposta == null || resposta != null && resposta.getId()==0)
    		 {
    			 erro.addError("Nenhum resposta encontrada com esse Id.");
    			 throw erro;
    		 }
    	 }
    	 else
    	 {
    		 Calendar cal = Calendar.getInstance();
    		 resposta.setDataCriacao(cal.getTime());
    		 resposta.setIdUsuario(idUsuario);
    	 }
         if (idQuestionario!= null)
         {
        	 // The questionnaire object is attached here because insert and update read
        	 // mostrarSalvarConcluir from it.
        	 resposta.setQuestionarioObjeto(QuestionarioInfra.getInstance().getQuestionarioRepository().findById(idQuestionario.intValue()));
             if (resposta.getQuestionarioObjeto()!=null)
             	resposta.setQuestionario(resposta.getQuestionarioObjeto().getId());
             else {
            	 erro.addError("Erro ao carregar IdQuestionario.");
             }
         }
         else {
             erro.addError("Erro Interno: Questionario não pode ser Null.");
         }
         //Sem situacao no payload, define pela configuracao de salvar/concluir do questionario
         if (situacao != null)
         {
        	 // An explicit situacao in the payload wins over the default and is cut to an int. For
        	 // example, 2.0 becomes 2.
        	 resposta.setSituacaoTemp(situacao.intValue());
         }
         else 
         {
        	 if (resposta.getQuestionarioObjeto()!=null && resposta.getQuestionarioObjeto().getMostrarSalvarConcluir()!=null && resposta.getQuestionarioObjeto().getMostrarSalvarConcluir()==true)
        	 {
        		 // In save-then-conclude mode the default is a draft, so insert skips validation.
        		 // In the other mode the default is concluded.
        		 resposta.setSituacaoTemp(SituacaoRespostaEnum.NaoConcluida.getCodigo());
        	 }
        	 else
        	 {
        		 resposta.setSituacaoTemp(SituacaoRespostaEnum.Concluida.getCodigo());
        	 }
          
         }
         resposta.setListaRespostaItem(new LinkedList<>());
         // listaRespostaItem must be present as a list of maps. Each map is turned into a
         // RespostaItem by the answer-item service.
         ArrayList<Map<String,Object>> lista =  (ArrayList<Map<String,Object>>)respostaPayLoad.get("listaRespostaItem");
         for (Map<String, Object> itemLista : lista) 
         {
        	RespostaItem item = QuestionarioApplication.getInstance().getRespostaItemService().montaRespostaItemDePayload(itemLista);
        	// Only items for which excluiCheckBoxZerado returns true are added to the answer.
        	if (QuestionarioApplication.getInstance().getRespostaItemService().excluiCheckBoxZerado(item))
        	{
        		resposta.getListaRespostaItem().add(item);
        	}
         }
         // If no item is left after that filtering, the payload counts as having no answered
         // question.
         if (resposta.getListaRespostaItem().size()==0)
         {
        	 erro.addError("Nenhuma pergunta respondida!");
         }
         if (erro.getErrors().size()>0)
         {
        	 throw erro;
         }
         return resposta;       	
    }
    
    
    public List<Resposta> getRespostaPorQuestionario(Integer idQuestionario)
    {
    	// Filters the repository stream for answers whose questionario matches idQuestionario and
    	// collects them into a list.
    	return QuestionarioInfra.getInstance().getRespostaRepository().getStreams()
         		.where(u -> u.getQuestionario() == idQuestionario).toList();
    }
    
    
    /**
     * Returns null rather than an empty list when the user has no answers, so callers must check
     * for null.
     */
    public List<Resposta> recuperaRespostaPorLoginUsuario(Integer idUsuario)
    {
    	List<Resposta> respostas = QuestionarioInfra.getInstance().getRespostaRepository().recuperaRespostaPorLoginUsuario(idUsuario);
    	if (respostas!=null && respostas.size()>0)
    	{
    		return respostas;
    	}else
    	{
    		return null;
    	}
    	
    }
    
    /**
     * Checks every required question of the questionnaire against the answer items. An empty item
     * list or a questionnaire with no questions throws at once; every other problem is collected
     * and thrown as one error at the end.
     */
    public void validar(Resposta resposta) 
    {
        EmsValidationException erro = new EmsValidationException();
        if (resposta.getListaRespostaItem() == null || resposta.getListaRespostaItem()!= null && resposta.getListaRespostaItem().size()==0)
        {
        	erro.addError("Nenhuma pergunta respondida.");
        	throw erro;
        }
        List<Pergunta> listaPerguntas = QuestionarioApplication.getInstance().getPerguntaService().getPerguntasFromQuestionario(resposta.getQuestionario());
        if (listaPerguntas == null || listaPerguntas!= null && listaPerguntas.size()==0)
        {
        	erro.addError("Nenhuma pergunta encontrada!");
        	throw erro;
        }
        CategoriaPergunta categoria = null;
        for (Pergunta pergunta : listaPerguntas)
        {
	        String categoriaString = "";
	        // When categories are shown, each message is prefixed with "Denominacao: ". A category
	        // is fetched only when it differs from the one before, so questions in categories 1,
	        // 1, 2 cause two lookups.
	        if (resposta.getQuestionarioObjeto().getMostrarCategoria()!=null && resposta.getQuestionarioObjeto().getMostrarCategoria())
	        {
				if (categoria == null)
    			{
					categoria = QuestionarioApplication.getInstance().getCategoriaPerguntaService().findById(pergunta.getCategoria());
	    		}else if (pergunta.getCategoria().intValue() != categoria.getId().intValue())
	        	{
	    			categoria = QuestionarioApplication.getInstance().getCategoriaPerguntaService().findById(pergunta.getCategoria());
	        	}
				categoriaString = categoria.getDenominacao()+": ";
	        }
	        if (pergunta.getObrigatoria()!=null && pergunta.getObrigatoria()==true)
	        {
	           final Pergunta perguntaAtual = pergunta;
	           // Takes any item answering this question. null means the question was not answered.
	           RespostaItem item = resposta.getListaRespostaItem().stream().filter(x-> x.getPergunta().intValue() == perguntaAtual.getId().intValue())
	                    .findAny()
	                    .orElse(null);

	           PerguntaVinculada perguntaVinculada = QuestionarioApplication.getInstance().getPerguntaVinculadaService().getPerguntaVinculadaFromPergunta(pergunta.getId());
	           
	           //Verifica se pergunta obrigatoria esta vinculada, se estiver valida apenas se for exibida
	           if (perguntaVinculada != null)
	           {
	        	  RespostaItem respostaItemExiste = null;
        		   // Searches every item, whatever its question, for the option that reveals the
        		   // linked question. If none matches, continue skips all checks for that
        		   // question.
        		   for (RespostaItem itemNaLista : resposta.getListaRespostaItem()) 
        		   {
        			   if (itemNaLista.getOpcaoValor()!=null && itemNaLista.getOpcaoValor().intValue() == perguntaVinculada.getIdOpcao().intValue())
        			   {
        				   respostaItemExiste = itemNaLista;
        				   break;
        			   }        			   
        		   }
        		   if (respostaItemExiste == null)
        			   continue;
	           }
	           
	           // An unanswered file question on a saved answer still passes when files are already
	           // stored for this answer and question. On a new answer, whose id is null, it always
	           // counts as missing.
	           if (item == null)
	                {
	                    // Se for Arquivo verifica se ja existem arquivos vinculados a resposta
	                    if (pergunta.getTipoResposta() == TipoRespostaEnum.Arquivo.getCodigo() && resposta.getId() != null){
	                        List<RespostaItemArquivo> arquivos = QuestionarioApplication.getInstance().getRespostaItemArquivoService().getRespostaItemArquivoPorIdRespostaIdPergunta(resposta.getId() , pergunta.getId());
	                        if (arquivos == null || arquivos != null && arquivos.size()==0)
	                         	erro.addError(categoriaString+"Pergunta '" + pergunta.getEnunciado() + "' obrigatória.");      
	                     } else
	                     	erro.addError(categoriaString+"Pergunta '" + pergunta.getEnunciado() + "' obrigatória.");
	                }                
	                else
	                {
	                    // Single-choice and combo questions need a chosen option.
	                    if (pergunta.getTipoResposta()==TipoRespostaEnum.EscolhaUma.getCodigo() || pergunta.getTipoResposta()==TipoRespostaEnum.Combo.getCodigo())
	                    {
	                        if (item.getOpcaoValor() == null)
	                        {
	                            erro.addError(categoriaString+"Pergunta '" + pergunta.getEnunciado() + "' obrigatória.");
	                        }
	                    }
	                    else if (pergunta.getTipoResposta()==TipoRespostaEnum.Subjetiva.getCodigo() || pergunta.getTipoResposta()==TipoRespostaEnum.Texto.getCodigo())
	                    {
	                        // For text questions, whitespace-only text counts as missing. The
	                        // length limits are checked separately, so empty text with
	                        // tamanhoMinimo 5 yields both messages. With tamanhoMaximo 10, "hello
	                        // world!" (12 characters) fails the maximum.
	                        if (item.getDescricao() == null || (item.getDescricao()!= null && item.getDescricao().trim().isEmpty()))
	                        {
	                            erro.addError(categoriaString+"Pergunta '" + pergunta.getEnunciado() + "' obrigatória.");
	                        }
	                        if (pergunta.getTamanhoMaximo()!= null && item.getDescricao() != null && item.getDescricao().length() > pergunta.getTamanhoMaximo())
	                        {
	                            erro.addError(categoriaString+"Pergunta '" + pergunta.getEnunciado() + "' deve conter no máximo " + pergunta.getTamanhoMaximo() + " caracteres");
	                        }
	                        if (pergunta.getTamanhoMinimo()!= null && item.getDescricao() != null && item.getDescricao().length() < pergunta.getTamanhoMinimo())
	                        {
	                            erro.addError(categoriaString+"Pergunta '" + pergunta.getEnunciado() + "' deve conter no mínimo " + pergunta.getTamanhoMinimo() + " caracteres");
	                        }
	                    }
	                    else if (pergunta.getTipoResposta()==TipoRespostaEnum.MultiplaEscolha.getCodigo())
	                    {
	                        // Multiple choice passes when at least one item for this question
	                        // carries an option.
	                        RespostaItem respostaItemExiste = resposta.getListaRespostaItem().stream().filter(it-> {
	                            if(it.getPergunta().equals(pergunta.getId()) && it.getOpcaoValor() != null && !it.getOpcaoValor().equals("")){
	                                return true;        
	                            }
	                            return false;
	                        }).findAny().orElse(null);
	                        if (respostaItemExiste == null){
	                            erro.addError(categoriaString+pergunta.getEnunciado() + ": escolha pelo menos uma das opções.");
	                        }
	                    }
	                    else if (pergunta.getTipoResposta().equals(TipoRespostaEnum.Decimal.getCodigo()))
	                    {
	                        if (item.getNumero()==null)
	                        {
	                            erro.addError(categoriaString+"Pergunta '" + pergunta.getEnunciado() + "' obrigatória.");
	                        }
	                        // Decimal limits count the characters of Double.toString. For example,
	                        // 12.5 gives "12.5", which is 4 characters, so tamanhoMaximo 3 fails;
	                        // 1000.0 counts as 6.
	                        if (pergunta.getTamanhoMaximo()!= null && item.getNumero() != null && item.getNumero().toString().length() > pergunta.getTamanhoMaximo())
	                        {
	                            erro.addError(categoriaString+"Pergunta '" + pergunta.getEnunciado() + "' deve respeitar o valor máximo de " + pergunta.getTamanhoMaximo());
	                        }
	                        if (pergunta.getTamanhoMinimo()!= null && item.getNumero() != null && item.getNumero().toString().length() < pergunta.getTamanhoMinimo())
	                        {
	                            erro.addError(categoriaString+"Pergunta '" + pergunta.getEnunciado() + "' deve respeitar o valor mínimo de " + pergunta.getTamanhoMinimo());
	                        }
	                        if (pergunta.getTipoResposta().equals(TipoRespostaEnum.Inteiro.getCodigo()) && item.getNumero() != null && (item.getNumero().doubleValue()-item.getNumero().intValue()!=0))
	                        {
	                            erro.addError(categoriaString+"Pergunta '" + pergunta.getEnunciado() + "' deve ser um valor inteiro.");
	                        }
	
	                    }
	                    else if (pergunta.getTipoResposta().equals(TipoRespostaEnum.Inteiro.getCodigo()))
	                    {
	                        if (item.getNumero()==null)
	                        {
	                            erro.addError(categoriaString+"Pergunta '" + pergunta.getEnunciado() + "' obrigatória.");
	                        }
	                        // Integer limits count digits as (int)(log10(n)+1). For example, 1234
	                        // gives 3.09+1, which is 4 digits, so tamanhoMaximo 3 fails. Zero is
	                        // skipped because log10(0) is negative infinity.
	                        if (pergunta.getTamanhoMaximo()!= null && item.getNumero() != null && item.getNumero().doubleValue()!=0 && ((int)(Math.log10(item.getNumero().intValue())+1) > (pergunta.getTamanhoMaximo())))
	                        {
	                            erro.addError(categoriaString+"Pergunta '" + pergunta.getEnunciado() + "' deve respeitar o valor máximo de " + pergunta.getTamanhoMaximo());
	                        }
	                        if (pergunta.getTamanhoMinimo()!= null && item.getNumero() != null && item.getNumero().doubleValue()!=0 && ((int)(Math.log10(item.getNumero().intValue())+1) < (pergunta.getTamanhoMinimo())))
	                        {
	                            erro.addError(categoriaString+"Pergunta '" + pergunta.getEnunciado() + "' deve respeitar o valor mínimo de " + pergunta.getTamanhoMinimo());
	                        }
	                        // A fraction left after dropping the whole part fails. For example,
	                        // 2.5 minus 2 leaves 0.5.
	                        if (pergunta.getTipoResposta().equals(TipoRespostaEnum.Inteiro.getCodigo()) && item.getNumero() != null && (item.getNumero().doubleValue()-item.getNumero().intValue()!=0))
	                        {
	                            erro.addError(categoriaString+"Pergunta '" + pergunta.getEnunciado() + "' deve ser um valor inteiro.");
	                        }

	                    }
	                    else if (pergunta.getTipoResposta().equals(TipoRespostaEnum.Arquivo.getCodigo()))
	                    {}
	                    else if (pergunta.getTipoResposta().equals(TipoRespostaEnum.Data.getCodigo()))
	                    {
	                        if (item.getData() == null)
	                        {
	                            erro.addError(categoriaString+"Pergunta '" + pergunta.getEnunciado() + "' obrigatória.");
	                        } else {
	                            Calendar cal = Calendar.getInstance();
	                            // A non-lenient Calendar throws from getTime when its fields are
	                            // out of range. That exception is caught and reported as an
	                            // invalid date.
	                            cal.setLenient(false);
	                            cal.setTime(item.getData());
	                            try{
	                                cal.getTime();
	                            }
	                            catch (Exception e){
	                                erro.addError(categoriaString+"Pergunta '" + pergunta.getEnunciado() + "' data inválida.");
	                            }
	                        }

	                    }
	                }
	        }
        }
        if (erro.getErrors().size()>0)
        {
        	throw erro;
        }

    }

    /**
     * Adds up valorResposta for each chosen option of type Entrada. Items without an option, and
     * options of other types, add nothing, and an empty list gives 0.0. Each value is converted
     * through float before it is added.
     */
    public Double recuperarPontuacao(List<RespostaItem> listaRespostaItem)
    {
    	Double pontuacao = Double.valueOf(0);
    	for (RespostaItem res : listaRespostaItem) {
			if (res.getOpcaoValor()!=null)
			{
				Opcao opcao = QuestionarioApplication.getInstance().getOpcaoService().findById(res.getOpcaoValor());
				if (opcao != null && opcao.getTipoOpcao()==TipoOpcaoEnum.Entrada.getCodigo()){
					pontuacao = pontuacao + opcao.getValorResposta().floatValue();
				}
			}
		}
    	return pontuacao;
    }
    
    
    /**
     * Loads the MetodoValidador class by name, creates it with its no-argument constructor, and
     * calls the named method that takes one Resposta, returning its boolean result.
     */
    public boolean chamaMetodoValidador(String nomeMetodo, Resposta resposta)
    {
    	EmsValidationException erro = new EmsValidationException();
    	try {
            Class cls = Class.forName("br.unb.administrativo.model.questionario.MetodoValidador");
            Object obj = cls.newInstance();
            Class[] parametro = new Class[1];
            parametro[0] = Resposta.class;
            Method method = cls.getDeclaredMethod(nomeMetodo,parametro);
            return (boolean)method.invoke(obj, resposta);
    	} catch (EmsValidationException ems) {
    		erro.addError(ems.getMessage());

		} catch (NoSuchMethodException e) {
			erro.addError("Método validador não encontrado");
		}catch (InvocationTargetException e){
		    erro.addError(e.getTargetException().getMessage());
        }catch (Exception e) {
			erro.addError("Erro ao carregar método validador"+e.toString());
		}
    	// Each caught failure adds a message and is rethrown here as one validation error.
    	if (erro.getErrors().size()>0)
        	throw erro;
    	return false;
    }
    
    /**
     * Calls the named method of MetodoInicializador, which takes a Questionario and a String, and
     * returns the Resposta that method builds. A null or blank method name throws before any
     * reflection is attempted.
     */
    public Resposta chamaMetodoInicializador(Questionario questionario,String parametroChamada)
    {
    	Resposta resposta = new Resposta();
    	EmsValidationException erro = new EmsValidationException();
    	if (questionario.getMetodoInicializador()!= null && !(questionario.getMetodoInicializador().trim().equals("")))
    	{
	    	    try {
		            Class cls = Class.forName("br.unb.administrativo.model.questionario.MetodoInicializador");
		            Object obj = cls.newInstance();
		            Class[] parametro = new Class[2];
		            parametro[0] = Questionario.class;
		            parametro[1] = String.class;
		            Method method = cls.getDeclaredMethod(questionario.getMetodoInicializador(),parametro);
		            resposta = (Resposta)method.invoke(obj, questionario,parametroChamada);            
		    	} catch (EmsValidationException ems) {
		    		erro.addError(ems.getMessage());
		
				} catch (NoSuchMethodException e) {
					erro.addError("Método inicializador não encontrado");
				}catch	(InvocationTargetException e) {
					erro.addError(e.getTargetException().getMessage());
				}
				catch (Exception e) {
					erro.addError("Erro ao carregar método inicializador"+e.toString());
				}
		    	if (erro.getErrors().size()>0)
		        	throw erro;
    	}else {
    		erro.addError("Método inicializador não preenchido");
			throw erro;
    	}	
    	
    	return resposta;
    }
    
    
    /**
     * Returns the text value answered for the question with this unique name. It uses
     * respostaCompleta when one is given; otherwise it loads the answer fully, with repeated items
     * removed. It returns null when no item matches and throws when the name is unknown.
     */
    public String getValorRespostaPorNomeUnicoPergunta(String nomePergunta,Integer idResposta,Resposta respostaCompleta)
    {
    	EmsValidationException erro = new EmsValidationException();
    	Pergunta pergunta = QuestionarioApplication.getInstance().getPerguntaService().getPerguntaPorNomeUnico(nomePergunta);
    	if (pergunta!= null)
    	{
    		Resposta resposta = null;
    		if (respostaCompleta!=null)
    			resposta = respostaCompleta;
    		else
    		    resposta =  QuestionarioApplication.getInstance().getRespostaService().getRespostaCompleta(idResposta);
    		
    		String retorno = null;
        	
        	for (RespostaItem respostaItem : resposta.getListaRespostaItem()) 
        	{
        		if (respostaItem.getPergunta().intValue() == pergunta.getId().intValue())
        		{
        			// For other question types, the item service formats the value, and the loop
        			// stops at the first matching item.
        			if (pergunta.getTipoResposta()!= TipoRespostaEnum.MultiplaEscolha.getCodigo()){
        				respostaItem.setPerguntaObjeto(pergunta);
        				retorno = QuestionarioApplication.getInstance().getRespostaItemService().retornaValorRespostaItemFromPergunta(respostaItem);
        				break;
        			}
        			else
        			{
        				Opcao opcao = null;
        				if (respostaItem.getOpcaoValor() !=null)
        					opcao = QuestionarioInfra.getInstance().getOpcaoRepository().findById(respostaItem.getOpcaoValor());
        				// For multiple choice, the descriptions of the chosen Entrada options are
        				// joined, each followed by " ; ". For example, options A and B give "A ; B
        				// ; ".
        				if (opcao!= null && (opcao.getTipoOpcao()!= null && opcao.getTipoOpcao() == TipoOpcaoEnum.Entrada.getCodigo()))
        				{
        					if (retorno == null)
        						retorno = opcao.getDescricao()+" ; ";
        					else
        						retorno = retorno+opcao.getDescricao()+" ; ";
        				}
        			}
        		}
        	}
        	return retorno;
        
    	}else
    	{
    		erro.addError("Pergunta com o nome '"+nomePergunta+"' não encontrada.");
    		throw erro;
    	}
    }
    
    /**
     * Keeps one item per group in the original order. An item survives only if it wins its own
     * group. For example, text items 5 and 9 for question 3: item 5's winner is 9, so 5 is
     * dropped; item 9's winner is itself, so 9 is kept. The work is quadratic in the number of
     * items.
     */
    public Resposta excluiRespostaItemRepetido(Resposta resposta)
    {
    	List<RespostaItem> novaLista = new ArrayList<>();
    	for (RespostaItem item : resposta.getListaRespostaItem()) {
    			//A comparação para retornar somente o RespostaItem de maior id é feita dentro da função
    		 	RespostaItem itemMaiorValor = recuperaRegistroMaiorId(item,resposta);
				if (itemMaiorValor.getId().intValue() == item.getId().intValue())
    				novaLista.add(itemMaiorValor);
    	}
    	resposta.setListaRespostaItem(novaLista);
    	return resposta;
    }
    
    /**
     * Starts from the given item and scans every item for the same question. Each item needs a
     * non-null perguntaObjeto and id.
     */
    private RespostaItem recuperaRegistroMaiorId(RespostaItem item,Resposta resposta)
    {
    	RespostaItem maiorItem = item;
    	for (RespostaItem itemAtual : resposta.getListaRespostaItem())
    	{
    		if (maiorItem.getPergunta().intValue() == itemAtual.getPergunta().intValue())
    		{
    			if (itemAtual.getPerguntaObjeto().getTipoResposta() == TipoRespostaEnum.MultiplaEscolha.getCodigo())
    			{
    				 // For multiple choice, the group is the question plus the option, so each
    				 // chosen option keeps its own highest id. opcaoValor must not be null on
    				 // these items.
    				 if (maiorItem.getOpcaoValor().intValue() == itemAtual.getOpcaoValor().intValue() && itemAtual.getId() > maiorItem.getId())
    	    		 {
    	    			 maiorItem = itemAtual;
    	    		 }
    			}
    			else if ( itemAtual.getPerguntaObjeto().getTipoResposta() == TipoRespostaEnum.Arquivo.getCodigo())
    			{
    				// For file questions, a higher id replaces the current winner only while that
    				// winner has a non-null itemRespostaArquivo.
    				if  (maiorItem.getItemRespostaArquivo() != null && itemAtual.getId() > maiorItem.getId())
    				{
   					 maiorItem = itemAtual;
   				   }
    			}
    			else if (itemAtual.getId() > maiorItem.getId())
    			{
    				maiorItem = itemAtual;
    			}
    		}
    	}
    	return maiorItem;  	
    }
    
}
