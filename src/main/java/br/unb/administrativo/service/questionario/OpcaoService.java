package br.unb.administrativo.service.questionario;

import br.erlangms.EmsServiceProxy;
import br.erlangms.EmsUtil;
import br.erlangms.EmsValidationException;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.infra.questionario.QuestionarioInfra;
import br.unb.administrativo.model.questionario.Opcao;
import br.unb.administrativo.model.questionario.OpcaoGenericaVO;
import br.unb.administrativo.model.questionario.OrdemVO;
import br.unb.administrativo.model.questionario.Pergunta;
import br.unb.administrativo.model.questionario.Questionario;
import br.unb.administrativo.model.questionario.Resposta;
import br.unb.administrativo.model.questionario.RespostaItem;
import br.unb.administrativo.model.questionario.TipoOpcaoEnum;
import br.unb.administrativo.model.questionario.TipoRespostaEnum;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.stereotype.Service;

@Service
public class OpcaoService extends EmsServiceProxy {
	@SuppressWarnings("unchecked")
	public Opcao findById(Integer id) {
		return QuestionarioInfra.getInstance().getOpcaoRepository().findById(id);
	}

	public List<Opcao> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return QuestionarioInfra.getInstance().getOpcaoRepository().find(filtro, fields, limit_ini, limit_fim, sort);
	}

	public Opcao update(Opcao opcao) {
		validar(opcao);
		return QuestionarioInfra.getInstance().getOpcaoRepository().update(opcao);
	}

	public Opcao insert(Opcao opcao) {
		validar(opcao);
		return QuestionarioInfra.getInstance().getOpcaoRepository().insert(opcao);
	}

	public boolean delete(Integer id) {
		validaExclusao(id);
		return QuestionarioInfra.getInstance().getOpcaoRepository().delete(id);
	}

	public List<OpcaoGenericaVO> recuperaComboServico(String caminhoServico) {
		return this.getStream().from(caminhoServico.trim()).request().toList(OpcaoGenericaVO.class);
	}

	/**
	 * 
	 * Recupera as opções vinculadas à pergunta
	 * 
	 * @param idPergunta
	 * @return
	 */
	public List<Opcao> getOpcoesFromPergunta(Integer idPergunta) {
		return QuestionarioInfra.getInstance().getOpcaoRepository().listaOpcoesVinculadasAPergunta(idPergunta);
	}

	/**
	 * Se a resposta estiver vinculada ao item, então não poderá exluir
	 *
	 * @param idOpcao
	 */
	private void validaExclusao(Integer idOpcao) {
		EmsValidationException erro = new EmsValidationException();
		// Deletion is refused while any answer item still points to this option.
		if (QuestionarioApplication.getInstance().getRespostaItemService().opcaoExiste(idOpcao)) {
			erro.addError("Exclusão não permitida. Existem respostas vinculadas a esta opção.");
			throw erro;
		}
	}

	/**
	 * Converte tabela opcao em OpcaoGenerica
	 * 
	 * @param opcoes
	 * @return
	 */
	public List<OpcaoGenericaVO> converteEntradaEmGenerica(List<Opcao> opcoes) {
		// Only id and descricao are carried over.
		List<OpcaoGenericaVO> opcoesGenerica = new LinkedList<OpcaoGenericaVO>();
		for (Opcao op : opcoes) {
			OpcaoGenericaVO opcaoGenerica = new OpcaoGenericaVO();
			opcaoGenerica.setId(op.getId());
			opcaoGenerica.setDescricao(op.getDescricao());
			opcoesGenerica.add(opcaoGenerica);
		}
		return opcoesGenerica;
	}

	/**
	 * Gera uma list de opcoes para o combo em um campo
	 * 
	 * @param opcoes
	 * @return
	 */
	public List<OpcaoGenericaVO> carregaOpcaoGenericaFromListOpcoes(List<Opcao> opcoes) {
		// The kind of the first option decides how the whole list is converted. A null or empty
		// list, or any other kind, returns null.
		if (opcoes != null && opcoes.size() > 0) {
			// recuperar o servico ou questionario resposta
			if (opcoes.get(0).getTipoOpcao() == TipoOpcaoEnum.Entrada.getCodigo()) {
				// converter a opcao para a opcao generica
				return converteEntradaEmGenerica(opcoes);
			} else {
				if (opcoes.get(0).getTipoOpcao() == TipoOpcaoEnum.RespostaQuestionario.getCodigo()) {
					return converteRespostaQuestionarioEmGenerica(opcoes.get(0).getIdQuestionario());
				} else {
					if (opcoes.get(0).getTipoOpcao() == TipoOpcaoEnum.Servico.getCodigo()) {
						// converter o retorno da api para a coleção de opcoes
						return QuestionarioApplication.getInstance().getOpcaoService().recuperaComboServico(opcoes.get(0).getCaminhoServico());
					}
				}
			}
		}
		return null;
	}

	/**
	 * Converte Respostas e itens enviados para o combo. Somente será incluído no combo, as perguntas que
	 * tenham a propriedade "descricaoCombo = true"
	 * 
	 * @param idQuestionario
	 * @return
	 */
	public List<OpcaoGenericaVO> converteRespostaQuestionarioEmGenerica(Integer idQuestionario) {
		List<OpcaoGenericaVO> opcoesGenerica = new LinkedList<OpcaoGenericaVO>();
		OpcaoGenericaVO opcaoGenerica = new OpcaoGenericaVO();
		List<Resposta> listaResposta = QuestionarioApplication.getInstance().getRespostaService().getRespostaPorQuestionario(idQuestionario);
		List<RespostaItem> listaRespostaItem = new LinkedList<RespostaItem>();
		// One PerguntaService lookup is made per answer item. Only items whose question has
		// descricaoCombo exactly true are included, and the item's own id and descricao are used.
		for (Resposta rep : listaResposta) {
			//Converte os itens em campos para o combo
			listaRespostaItem = QuestionarioApplication.getInstance().getRespostaItemService().getListaRespostaItem(rep.getId());
			for (RespostaItem item : listaRespostaItem) {
				Pergunta pergunta = QuestionarioApplication.getInstance().getPerguntaService().findById(item.getPergunta());
				if (pergunta != null && pergunta.getDescricaoCombo()!=null && pergunta.getDescricaoCombo() == true) {
					opcaoGenerica = new OpcaoGenericaVO();
					opcaoGenerica.setId(item.getId());					
					opcaoGenerica.setDescricao(item.getDescricao());
					opcoesGenerica.add(opcaoGenerica);
				}
			}
		}
		// Returns null instead of an empty list when nothing qualifies.
		if (opcoesGenerica.size() > 0) {
			return opcoesGenerica;
		} else {
			return null;
		}
	}

	/**
	 * Validar os dados
	 * 
	 * @param opcao
	 */
	public void validar(Opcao opcao) {
		EmsValidationException erro = new EmsValidationException();
		
		if (opcao.getTipoOpcao() == null) {
			erro.addError("Informe o Tipo Opção.");
		}
		
		if (opcao.getPergunta() == null) {
			erro.addError("Informe a Pergunta");
		}
		
		// Stop here, before the lookups below: they need a non-null pergunta, and the intValue()
		// calls further down need a non-null tipoOpcao.
		if (erro.getErrors().size() > 0) {
			throw erro;
		}
		
		Pergunta perguntaObjeto = QuestionarioApplication.getInstance().getPerguntaService().findById(opcao.getPergunta());
		if (perguntaObjeto == null) {
			erro.addError("Pergunta não encontrada!");
			throw erro;
		}
		
		if (perguntaObjeto.getTipoResposta()!= TipoRespostaEnum.Combo.getCodigo() &&
			perguntaObjeto.getTipoResposta()!= TipoRespostaEnum.EscolhaUma.getCodigo() &&
			perguntaObjeto.getTipoResposta()!= TipoRespostaEnum.MultiplaEscolha.getCodigo()){
				erro.addError("Opcão só pode existir se o tipo resposta for Combo, EscolhaUma ou MultiplaEscolha.");
				
		}
		//Se a resposta existir não pode alterar o tipo da opção
		if (opcao.getId()!= null && QuestionarioApplication.getInstance().getRespostaItemService().opcaoExiste(opcao.getId())){
			Opcao opcaoAtual =QuestionarioApplication.getInstance().getOpcaoService().findById(opcao.getId());
			if (opcaoAtual.getTipoOpcao() != opcao.getTipoOpcao()) {
				erro.addError("Já existem respostas para essa opção. Alteração não permitida.");
				throw erro;
			}
		}
		
		
		// From here on, errors are collected and thrown together at the end, so the caller gets
		// every problem in one exception.
		if (opcao.getTipoOpcao().intValue() == TipoOpcaoEnum.Entrada.getCodigo()) {
			//Descricao
			if (!EmsUtil.isFieldStrValid(opcao.getDescricao())) {
				erro.addError("Informe a descrição da opção.");
			}
			
			//Pergunta
			if (opcao.getPergunta() == null || (opcao.getPergunta() != null && opcao.getPergunta() == 0)) {
				erro.addError("Informe a pergunta a qual a opção se destina.");
			}
		} else if (opcao.getTipoOpcao().intValue() == TipoOpcaoEnum.RespostaQuestionario.getCodigo()) {
			if (!EmsUtil.isFieldObjectValid(opcao.getIdQuestionario())) {
				erro.addError("Informe o Questionário Resposta.");
			} 
		} else if (opcao.getTipoOpcao().intValue() == TipoOpcaoEnum.Servico.getCodigo()) {
			if (!EmsUtil.isFieldStrValid(opcao.getCaminhoServico())) {
				erro.addError("Informe a URL do serviço.");
			}
			
		}else if (opcao.getTipoOpcao().intValue() == TipoOpcaoEnum.Sitab.getCodigo()) {
			if (!EmsUtil.isFieldStrValid(opcao.getDescricao())) {
				erro.addError("Informe a Tabela do Sitab.");
			}
			
		}
		
		//A menos que exista somente uma Opção, as opções tem que ser do mesmo tipo.
		//Valida se é entrada ou RespostaQuestionario - Respostas..
		List<Opcao> opcoes = getOpcoesFromPergunta(opcao.getPergunta());
		// Only the first option already linked to the question decides its kind. If that option is
		// Entrada, every other option must be Entrada too. Otherwise an update passes only while
		// the question has at most one option, and any insert is refused. Example: a question with
		// one Servico option rejects every new option but lets that option itself be edited.
		Opcao opcaoExistente = null;
		if (opcoes.size() > 0) {
			opcaoExistente = opcoes.get(0);
		}
		if (opcaoExistente != null) {
			if (opcaoExistente.getTipoOpcao().intValue() == TipoOpcaoEnum.Entrada.getCodigo()) {
				// The first option itself, matched by id, may be edited away from Entrada.
				if ((opcao.getId() == null
				|| (opcao.getId() != null && !opcao.getId().equals(opcaoExistente.getId())))
				&& opcao.getTipoOpcao().intValue() != TipoOpcaoEnum.Entrada.getCodigo()) {
					erro.addError("Caso a primeira opção seja Entrada, então a próxima opção também deve ser Entrada.");
				}
				
				
			}else {
				//Opcoes do tipo RespostaQuestionario, Serviço ou Sitab só pode ter uma opção
				if (opcao.getId() != null) {
					if (opcoes!=null && opcoes.size() > 1) {
						erro.addError("Opções do tipo RespostaQuestionario, Serviço ou Sitab só pode ter uma opção");
					}
				}else if (opcoes!=null && opcoes.size() > 0) {
					erro.addError("Opções do tipo RespostaQuestionario, Serviço ou Sitab só pode ter uma opção");
				}
				
			}
		}
		
					
		//se for do tipo resposta questionario, o questionario respotas não pode ser o mesmo questionario em que a pergunta esta vinculada 
		if (opcao.getTipoOpcao().intValue() == TipoOpcaoEnum.RespostaQuestionario.getCodigo()) {
			Questionario questionarioDaOpcao = QuestionarioApplication.getInstance().getQuestionarioService().getQuestionarioFromPergunta(opcao.getPergunta());
			// Objects.equals also covers a null id on either side.
			if (Objects.equals(questionarioDaOpcao.getId(), opcao.getIdQuestionario())) {
				erro.addError("O questionário resposta não pode ser o questionário da pergunta.");
			}
		}
		

		//Ordem duplicada
		if (opcao.getOrdem() != null ) {
			//busca a ordem na população
			Opcao opcaoOrdem = QuestionarioInfra.getInstance().getOpcaoRepository().findByOrder(opcao);
			//existe ordem? altera
			if (opcao.getId() != null) { 
				if (opcaoOrdem!= null && (opcaoOrdem.getId().intValue() != opcao.getId().intValue())) {
					erro.addError("Ordem '" + opcao.getOrdem() + "' já pertence a opção: '" + opcaoOrdem.getDescricao() + "'");
				}
			//não existe ordem? adiciona
			} else {
				if (opcaoOrdem != null && opcaoOrdem.getOrdem() != null && opcaoOrdem.getOrdem().intValue() == opcaoOrdem.getOrdem().intValue()) {
					erro.addError("Ordem '" + opcaoOrdem.getOrdem() + "' já pertence a opção: '" + opcaoOrdem.getDescricao() + "'");
				}			
			}
		}
		
		if (erro.getErrors().size() > 0) {
			throw erro;
		}

	}

	/**
	 * ordena as opções pela ordem
	 * 
	 * @param ordem
	 */
	public Opcao ordenar(OrdemVO ordem) {
		EmsValidationException erro = new EmsValidationException();
		
		ordem.validaOrdem(ordem);
		
		Opcao opcao = QuestionarioInfra.getInstance().getOpcaoRepository().findById(ordem.getId());
		if (opcao == null) {
			erro.addError("Opção não encontrada!");
			throw erro;
		}
		
		//Caso ainda não exista ordem
		if (opcao.getOrdem() == null ) {
			//buscar a última ordem de cada população
			Opcao ultimaOrdem = QuestionarioInfra.getInstance().getOpcaoRepository().recuperaOpcaoOrdemUltima(opcao);
			if (ultimaOrdem != null && ultimaOrdem.getOrdem() != null && ultimaOrdem.getOrdem() != 0) {
				opcao.setOrdem(ultimaOrdem.getOrdem() + 1);
				return update(opcao);
			} else {
				opcao.setOrdem(1);
				return update(opcao);
			}
		}
		
		// If a neighbour is found in the requested direction, the option takes the neighbour's
		// ordem and the neighbour moves one step the other way.
		Opcao ordemAtual = QuestionarioInfra.getInstance().getOpcaoRepository().recuperaOpcaoOrdem(opcao, ordem.getPosicionamento());
		if (ordemAtual != null && ordemAtual.getOrdem() != null && ordemAtual.getOrdem() != 0) {
			if (ordem.getPosicionamento().equals("up")) {
				opcao.setOrdem(ordemAtual.getOrdem());
				ordemAtual.setOrdem(ordemAtual.getOrdem() + 1);
			} else {
				opcao.setOrdem(ordemAtual.getOrdem());
				// Ordem never drops below 1. A move that would reach 0 throws before anything is
				// saved.
				if (ordemAtual.getOrdem()-1 == 0) {
					erro.addError("Ordem não pode ser 0 (zero)!");
					throw erro;
				}
				ordemAtual.setOrdem(ordemAtual.getOrdem() - 1);
			}
			// The neighbour is saved before the option. Both go through update, so validar runs
			// for each.
			update(ordemAtual);
		} else {
			// With no neighbour, only the option moves one step. Moving up from 1 is refused.
			if (ordem.getPosicionamento().equals("up")) {
				if (opcao.getOrdem()-1 == 0) {
					erro.addError("Ordem não pode ser 0 (zero)!");
					throw erro;
				}
				opcao.setOrdem(opcao.getOrdem() - 1);
			} else {
				opcao.setOrdem(opcao.getOrdem() + 1);
			}
		}
		return update(opcao);
	}

	public List<Opcao> findWithPermission(IEmsRequest request, Integer idUsuario) {
		List<Map<String, Object>> lista = QuestionarioInfra.getInstance().getOpcaoRepository().findWithPermission(request, idUsuario);

		List<Opcao> novaLista = new LinkedList<Opcao>();
		for (Map<String, Object> object : lista) {
			// Jackson maps each row's keys onto Opcao properties.
			ObjectMapper mapper = new ObjectMapper();
			Opcao pojo = mapper.convertValue(object, Opcao.class);
			novaLista.add(pojo);
		}
		return novaLista;
	}

	public Opcao findByNomeUnico(String nomeUnicoMoradia) {
		return QuestionarioInfra.getInstance().getOpcaoRepository().findByNomeUnico(nomeUnicoMoradia);
	}
	
	
	/**
	 * 
	 * Copiar as opções da pergunta nova.
	 * 
	 * @param idPerguntaAntiga
	 * @param perguntaNova
	 * @return
	 */
	public List<Opcao> copiarFromPergunta (Integer idPerguntaAntiga, Pergunta perguntaNova){
		
		//Só copia as opções se o tipo de resposta for escolha única, múltipla escolha ou combo
		if (perguntaNova.getTipoResposta() != TipoRespostaEnum.EscolhaUma.getCodigo() &&
		    perguntaNova.getTipoResposta() != TipoRespostaEnum.MultiplaEscolha.getCodigo() &&
		    perguntaNova.getTipoResposta() != TipoRespostaEnum.Combo.getCodigo()){
			
			// Other answer types get null, not an empty list.
			return null;
		}
		//Da pergunta antiga altera a copia para o id da pergunta nova.
		List<Opcao> listaOpcoes = getOpcoesFromPergunta(idPerguntaAntiga);
		List<Opcao> novaListaOpcoes = new ArrayList<Opcao>(); 
		for (Opcao opcao : listaOpcoes) {
			// Each copy has its id cleared, so insert creates a new row, and its pergunta is set
			// to the new question. Every insert runs validar against the new question. A failure
			// throws partway through, and copies inserted before it remain.
			Opcao clone = new Opcao(opcao);
			//setar id null
			clone.setId(null);
			//inserir a nova pergunta 
			clone.setPergunta(perguntaNova.getId());
			//Se tiver nome unico, altera para null
			if (clone.getNomeUnico()!= null) {
				clone.setNomeUnico(null);
			}
			insert(clone);
			novaListaOpcoes.add(clone);
		}
		return novaListaOpcoes;
	}
}
