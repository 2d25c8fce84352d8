package br.unb.administrativo.facade.questionario;

import br.erlangms.EmsJsonModelAdapter;
import br.erlangms.EmsServiceFacade;
import br.erlangms.EmsValidationException;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.questionario.Opcao;
import br.unb.administrativo.model.questionario.OrdemVO;
import br.unb.administrativo.model.questionario.Pergunta;
import br.unb.administrativo.model.questionario.PerguntaVinculada;
import br.unb.administrativo.service.acesso.AcessoApplication;
import br.unb.administrativo.service.questionario.QuestionarioApplication;

import java.util.List;

import org.springframework.stereotype.Controller;

/**
 * Classe que implementa os serviços
 * relacionados ao objeto Pergunta.
 */

@Controller
public class PerguntaFacade extends EmsServiceFacade {

		/**
		 * Método que retorna um Pergunta a partir do id.
		 * @param request O cabeçalho da requisição feita no servidor
		 * @return O objeto Pergunta
		 */

	public Pergunta findById(IEmsRequest request) {
		Integer id = request.getParamAsInt("id");
		return QuestionarioApplication.getInstance().getPerguntaService().findById(id);
	}

		/**
		 * Método que retorna uma lista de Pergunta que o usuário tem permissão de ver.
		 * @param request O cabeçalho da requisição feita no servidor
		 * @return Uma lista de Pergunta
		 */

 
	public List<Pergunta> find(IEmsRequest request) {
		Integer idUsuario = AcessoApplication.getInstance().getUsuarioService().recuperaIdUsuario(request);
		return QuestionarioApplication.getInstance().getPerguntaService().findWithPermission(request,idUsuario);
	}

	 

		/**
		 * Método para adicionar um Pergunta no sistema.
		 * @param request O cabeçalho da requisição feita no servidor
		 * @return A Pergunta inserida
		 */

	public Pergunta insert(IEmsRequest request) {
		Pergunta pergunta = request.getObject(Pergunta.class, new EmsJsonModelAdapter() {
			@Override
			public Object findById(Class<?> classOfModel, Integer id) {
				if (classOfModel == Pergunta.class) {
					return QuestionarioApplication.getInstance().getPerguntaService().findById(id);
				} else {
					return null;
				}
			}
		});
		return QuestionarioApplication.getInstance().getPerguntaService().insert(pergunta);
	}
	
	 public Pergunta copiar(IEmsRequest request) {
		 Pergunta pergunta = request.getObject(Pergunta.class);
		 return QuestionarioApplication.getInstance().getPerguntaService().copiar(pergunta);
	 }
	
    public Pergunta ordenar(IEmsRequest request) {
    	OrdemVO ordem = request.getObject(OrdemVO.class);
        return QuestionarioApplication.getInstance().getPerguntaService().ordenar(ordem);
     }
 	
		/**
		 * Método para atualizar um Pergunta no sistema.
		 * @param request O cabeçalho da requisição feita no servidor
		 * @return A Pergunta atualizada
		 */

	public Pergunta update(IEmsRequest request) {
		Pergunta pergunta = new Pergunta(QuestionarioApplication.getInstance().getPerguntaService()
						.findById(request.getParamAsInt("id")));
		request.mergeObjectFromPayload(pergunta, new EmsJsonModelAdapter() {
			@Override
			public Object findById(Class<?> classOfModel, Integer id) {
				if (classOfModel == Pergunta.class) {
					return QuestionarioApplication.getInstance().getPerguntaService().findById(id);
				} else {
					return null;
				}
			}
		});
		return QuestionarioApplication.getInstance().getPerguntaService().update(pergunta);
	}

		/**
		 * Método para remover um Pergunta no sistema.
		 * @param request O cabeçalho da requisição feita no servidor
		 * @return Verdadeiro se a remoção tiver êxito, falso caso contrário
		 */

	public Boolean delete(IEmsRequest request) {
		int id = request.getParamAsInt("id");
		EmsValidationException erro = new EmsValidationException();
		List<Opcao> opcoes = QuestionarioApplication.getInstance().getOpcaoService().getOpcoesFromPergunta(id);
		if ((opcoes != null) && (opcoes.size() > 0)) {
			erro.addError("Existem opções vinculadas a esta Pergunta. Primeiro delele todas as opções.");
			throw erro;
		}
		return QuestionarioApplication.getInstance().getPerguntaService().delete(id);
	}
	
	/*Método que duplica a estrutura de uma pergunta para outra*/
	public void duplicaPergunta(int idPerguntaPai, int idPerguntaFilhaParaClonar) {
	   Pergunta pergunta =  QuestionarioApplication.getInstance().getPerguntaService().findById(idPerguntaPai);
	   pergunta.setOpcoes(QuestionarioApplication.getInstance().getOpcaoService().getOpcoesFromPergunta(pergunta.getId()));
		Pergunta perguntaMembro =  QuestionarioApplication.getInstance().getPerguntaService().findById(idPerguntaFilhaParaClonar);
		int ordem = perguntaMembro.getOrdem() + 5;
    	for(Opcao opcao: pergunta.getOpcoes()) {
    		//verificar todas as perguntas vinculadas
    		System.out.println("\t\t\t\t\t\tAnalizando opcao: " + opcao.getDescricao());
    		List<PerguntaVinculada> listaPerguntaVinculada = QuestionarioApplication.getInstance().getPerguntaVinculadaService().getPerguntaVinculadaFromOpcao(opcao.getId());
    		for(PerguntaVinculada p: listaPerguntaVinculada) {
	    		// Ve as perguntas vinculadas a opção
    		   Pergunta pergunta_para_duplicar =  QuestionarioApplication.getInstance().getPerguntaService().findById(p.getIdPergunta());
    		   pergunta_para_duplicar.setId(null); // Seta id null para criação de novo registro no repositorio
    		   pergunta_para_duplicar.setEnunciado(pergunta_para_duplicar.getEnunciado() + " do núcleo familiar" );
    		   pergunta_para_duplicar.setEnunciado(pergunta_para_duplicar.getEnunciado().replaceFirst("^[^a-zA-Z]+", ""));
    		   ordem = ordem  + 5;
    		   pergunta_para_duplicar.setOrdem(ordem);// incrementa a ordem no final do formulario;
    		   System.out.println("\t\t\t\t\t\tIncluindo pergunta: " + pergunta_para_duplicar.getEnunciado() + " ordem " + pergunta_para_duplicar.getOrdem());
    		   QuestionarioApplication.getInstance().getPerguntaService().insert(pergunta_para_duplicar); //inclui a pergunta duplicada
    		   perguntaMembro.setOpcoes(QuestionarioApplication.getInstance().getOpcaoService().getOpcoesFromPergunta(perguntaMembro.getId()));
    		   for(Opcao opcao2: perguntaMembro.getOpcoes()) {
    			   	if( opcao.getDescricao().trim().equals(opcao2.getDescricao().trim()) ) {
    			   		//Cria a relação a partir da opcao filha
    	    			PerguntaVinculada perguntaVinculada2 = new PerguntaVinculada();
    	    			perguntaVinculada2.setIdOpcao(opcao2.getId());
    	    			perguntaVinculada2.setIdPergunta(pergunta_para_duplicar.getId() );
    	    			System.out.println("\t\t\t\t\t\tVinculando pergunta: " + pergunta_para_duplicar.getEnunciado() + " a opcao  "  + opcao2.getId() + ": " +  opcao2.getDescricao());
    	    			QuestionarioApplication.getInstance().getPerguntaVinculadaService().insert(perguntaVinculada2);
    			   	}
    		   }
        	}
    	}  
		
	}
}
