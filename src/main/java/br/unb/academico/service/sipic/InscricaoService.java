/*
 * Service for Inscricao records, much of whose content lives in questionnaire answers reached
 * through insResEdital. Search methods query the repository and then fill display fields by
 * looking up answers by unique question name, one lookup per field per row. findByRespostaItem
 * turns a request filter with nome, edital, area, cpf and situacao keys into a repository filter,
 * first resolving answer ids from RespostaItem and a person code from Pessoa. update validates and
 * sends email according to the new situacao, saves, then reacts to the old-to-new transition.
 * delete removes planos de trabalho and the linked resposta before the inscrição itself.
 */
package br.unb.academico.service.sipic;

import br.erlangms.EmsUtil;
import br.erlangms.EmsValidationException;
import br.unb.academico.infra.sipic.SipicInfra;
import br.unb.academico.model.sipic.Inscricao;
import br.unb.academico.model.sipic.PlanoTrabalho;
import br.unb.academico.model.sipic.SituacaoInscricaoEnum;
import br.unb.administrativo.model.questionario.Pergunta;
import br.unb.administrativo.model.questionario.RespostaItem;
import br.unb.administrativo.service.questionario.QuestionarioApplication;
import br.unb.pessoal.model.Pessoa;
import br.unb.pessoal.service.PessoalApplication;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class InscricaoService {

	/**
	 * Jackson's ObjectMapper is thread-safe once configured, so one static instance serves every
	 * request.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * Parses a JSON value sent as text, e.g. "[3,4]" becomes an array node; a parse error, a null
	 * result or a missing node all end in an EmsValidationException.
	 */
	private static JsonNode lerValorJson(String valor) {
		JsonNode node = null;
		try {
			node = MAPPER.readTree(valor);
		} catch (IOException e) {
			node = null;
		}
		if (node == null || node.isMissingNode()) {
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Valor de filtro inválido.");
			throw erro;
		}
		return node;
	}

	public Inscricao findById(Integer id) {
		return SipicInfra.getInstance().getInscricaoRepository()
				.findById(id);
	}

	public List<Inscricao> find(String filtro, String fields, int limit_ini,
			int limit_fim, String sort) {

		List<Inscricao> inscricoes = SipicInfra.getInstance()
				.getInscricaoRepository()
				.find(filtro, fields, limit_ini, limit_fim, sort);

		for (Inscricao inscricao : inscricoes) {
			// Each row costs an answer lookup for the edital name and an enum lookup for the
			// situacao label.
			inscricao.setNomeEdital(recuperaNomeEdital(inscricao.getInsResEdital()));
			inscricao.setSituacaoDenominacao(SituacaoInscricaoEnum.valorPorCodigo(inscricao.getSituacao()).getDenominacao());
		}
		return inscricoes;
	}
	
	public List<Inscricao> findCompleto(String filtro, String fields, int limit_ini,
			int limit_fim, String sort) {
		List<Inscricao> inscricoes = SipicInfra.getInstance()
				.getInscricaoRepository()
				.find(filtro, fields, limit_ini, limit_fim, sort);

		for (Inscricao inscricao : inscricoes) {
			// Three answer lookups per row; an unanswered question shows as "Resposta não
			// encontrada".
			inscricao.setTituloProjeto(recuperaRespostaStringPorNomePergunta(inscricao.getInsResEdital(), "sipic_titulo_projeto"));
			inscricao.setDepartamento(recuperaRespostaStringPorNomePergunta(inscricao.getInsResEdital(), "sipic_lotacao_sipes"));
			inscricao.setGrandeArea(recuperaRespostaStringPorNomePergunta(inscricao.getInsResEdital(), "sipic_grande_area"));
		}
		return inscricoes;
	}
	
	public String recuperaTituloProjeto(Integer resEdital,	Integer pesCodigoPessoa) {
		return "";
	}
	
	/**
	 * filtroOpcao must be JSON, e.g. "[10,11]" yields {"opcao__in":[10,11]}; the result is the
	 * distinct resposta ids of matching items, capped by the 99999 row limit.
	 */
	public Set<Integer> recuperaIdsRespostaPorOpcao(String filtroOpcao) {
		ObjectNode objFiltroOpcao = MAPPER.createObjectNode();
		objFiltroOpcao.set("opcao__in", lerValorJson(filtroOpcao));
		String filtro = objFiltroOpcao.toString();
		List<RespostaItem> listaRespostaItem = QuestionarioApplication.getInstance().getRespostaItemService()
				.find(filtro, "", 99999, 0, ""); 
		
		Set<Integer> listaIdResposta = listaRespostaItem.stream()
			.map(r -> r.getResposta())
			.collect(Collectors.toSet());
		
		return listaIdResposta;
	
	}
	
	public Set<Integer> recuperaIdsRespostaPorNomeProponente(String filtroNome) {
		
		Pergunta pergunta = QuestionarioApplication.getInstance().getPerguntaService().getPerguntaPorNomeUnico("sipic_nome_sipes");
		
		ObjectNode objFiltroNome = MAPPER.createObjectNode();
		// With filtroNome "Silva" the filter becomes {"descricao__like":"Silva","pergunta":<id of
		// sipic_nome_sipes>}.
		objFiltroNome.put("descricao__like", filtroNome);
		objFiltroNome.put("pergunta", pergunta.getId());
		String filtro = objFiltroNome.toString();
		List<RespostaItem> listaRespostaItem = QuestionarioApplication.getInstance().getRespostaItemService()
				.find(filtro, "", 99999, 0, ""); 
		
		Set<Integer> listaIdResposta = listaRespostaItem.stream()
			.map(r -> r.getResposta())
			.collect(Collectors.toSet());
		
		return listaIdResposta;
	}
	
	@SuppressWarnings("unchecked")
	public List<Inscricao> findByRespostaItem(String filtro, String fields, int limit_ini,
			int limit_fim, String sort) {

		ObjectNode filtroInscricao = MAPPER.createObjectNode();
		ObjectNode filtroPessoa = MAPPER.createObjectNode();
		// A TreeSet keeps the ids sorted, so insResEdital__in is built in ascending order.
		Set<Integer> listaIdResposta = new TreeSet<Integer>();

		Map<String, Object> objFiltro = null;
		// A null or empty filter parses as {}, so no criterion is applied and the repository query
		// runs unfiltered.
		objFiltro = (Map<String, Object>) EmsUtil.fromJson(filtro != null && !filtro.isEmpty() ? filtro : "{}", HashMap.class);
		
		// nome seeds the id set; a name with no answers throws instead of returning an empty list.
		if(objFiltro.get("nome") != null) {
			String nomeFiltroRequest = objFiltro.get("nome").toString().trim();
			Set<Integer> listaIdRespostaPorNome = recuperaIdsRespostaPorNomeProponente(nomeFiltroRequest);
			if(listaIdRespostaPorNome.isEmpty()) {
				EmsValidationException erro = new EmsValidationException();
				erro.addError("Nenhum registro encontrado para o Proponente informado.");
				throw erro;
			} else {
				listaIdResposta.addAll(listaIdRespostaPorNome);
			}
			//adicionar id de resposta no filtro de inscricao
		}
		
		if(objFiltro.get("edital") != null) {
			String editalFiltroRequest = objFiltro.get("edital").toString().trim();
			// edital seeds the set when nome gave nothing, else intersects: nome ids {5,7,9} and
			// edital ids {7,9,12} leave {7,9}.
			if(listaIdResposta.isEmpty()) {
				listaIdResposta.addAll(recuperaIdsRespostaPorOpcao(editalFiltroRequest)); 
			} else {
				listaIdResposta.retainAll(recuperaIdsRespostaPorOpcao(editalFiltroRequest));
			}
		}
		
		if(objFiltro.get("area") != null) {
			String areaFiltroRequest = objFiltro.get("area").toString().trim();
			// area tests which keys were sent rather than whether the set is empty, so after nome
			// or edital it always intersects, even with an empty set.
			if(objFiltro.get("nome") == null && objFiltro.get("edital") == null) {
				listaIdResposta.addAll(recuperaIdsRespostaPorOpcao(areaFiltroRequest)); 
			} else {
				listaIdResposta.retainAll(recuperaIdsRespostaPorOpcao(areaFiltroRequest));
			}
		}
		
		// Without this early return an empty intersection would add no insResEdital__in clause and
		// the query would match every inscrição.
		if(listaIdResposta.isEmpty() && (objFiltro.get("nome") != null || objFiltro.get("edital") != null || objFiltro.get("area") != null)) {
			return new ArrayList<Inscricao>();
		}
		if(!listaIdResposta.isEmpty()) {
			ArrayNode idsResposta = filtroInscricao.putArray("insResEdital__in");
			for (Integer idResposta : listaIdResposta) {
				idsResposta.add(idResposta);
			}
		}

		if(objFiltro.get("cpf") != null) {
			String cpfFiltroRequest = objFiltro.get("cpf").toString().trim();

			filtroPessoa.put("cpf", cpfFiltroRequest);
			//adicionar codigo da pessoa no filtro da inscricao
		}
		if(filtroPessoa.size() > 0) {			
			// The lookup is limited to one row, so only the first person with that cpf sets
			// insCodigoPessoa.
			List<Pessoa> proponente = PessoalApplication.getInstance().getPessoaService().find(filtroPessoa.toString(), "", 1, 0, "");
			if(proponente.isEmpty()) {
				EmsValidationException erro = new EmsValidationException();
				erro.addError("Proponente não encontrado.");
				throw erro;
			} else {
				filtroInscricao.put("insCodigoPessoa", proponente.get(0).getCodigoPessoa());
			}
		}
		
		
		if(objFiltro.get("situacao") != null) {
			String situacaoFiltroRequest = objFiltro.get("situacao").toString().trim();
			// situacao must also be JSON, e.g. "[1,2]" becomes situacao__in [1,2]; invalid text
			// throws.
			filtroInscricao.set("situacao__in", lerValorJson(situacaoFiltroRequest));
		}
		
		
		List<Inscricao> inscricoes = SipicInfra.getInstance()
				.getInscricaoRepository()
				.find(filtroInscricao.toString(), fields, limit_ini, limit_fim, sort);

		// Four enrichments per returned row, each a separate answer or enum lookup.
		for (Inscricao inscricao : inscricoes) {
			inscricao.setNomeEdital(recuperaNomeEdital(inscricao.getInsResEdital()));
			inscricao.setSituacaoDenominacao(SituacaoInscricaoEnum.valorPorCodigo(inscricao.getSituacao()).getDenominacao());
			inscricao.setTituloProjeto(recuperaRespostaStringPorNomePergunta(inscricao.getInsResEdital(), "sipic_titulo_projeto"));
			inscricao.setNomeProponente(recuperaRespostaStringPorNomePergunta(inscricao.getInsResEdital(), "sipic_nome_sipes"));
		}
		return inscricoes;

		
	}

	public Inscricao update(Inscricao inscricao) {
		// The stored situacao is read before saving so the transition can be detected after the
		// update.
		Integer situacaoAntesUpdate = SipicInfra.getInstance().getInscricaoRepository().findById(inscricao.getId()).getSituacao();
		
		// Moving to InscricaoEnviada runs validar first, which throws before any email or save;
		// the conclusion email goes out before the record is written.
		if(inscricao.getSituacao() == SituacaoInscricaoEnum.InscricaoEnviada.getCodigo()) {			
			validar(inscricao);
			SipicApplication.getInstance().getEmailSipicService().enviarEmailConclusao(inscricao);
		} 
		// Moving to Avaliada is gated by the avaliação service's validarConcluir for this
		// inscrição.
		if(inscricao.getSituacao() == SituacaoInscricaoEnum.Avaliada.getCodigo()) {			
			SipicApplication.getInstance().getAvaliacaoService().validarConcluir(inscricao.getId());
		}

		SipicInfra.getInstance().getInscricaoRepository().update(inscricao);
		// Called through the SipicApplication instance of this service rather than on this object.
		SipicApplication.getInstance().getInscricaoService().controlarAlteracaoSituacao(situacaoAntesUpdate, inscricao);
		
		return inscricao;
	}
	
	/**
	 * Only the InscricaoEnviada to NaoConcluida transition sends an email; every other pair does
	 * nothing.
	 */
	public void controlarAlteracaoSituacao(Integer situacaoAntesUpdate, Inscricao inscricao) {
		if(situacaoAntesUpdate == SituacaoInscricaoEnum.InscricaoEnviada.getCodigo() && inscricao.getSituacao() == SituacaoInscricaoEnum.NaoConcluida.getCodigo()) {
			SipicApplication.getInstance().getEmailSipicService().enviarEmailRetornarNaoConcluido(inscricao);
		}
	}

	public Inscricao insert(Inscricao inscricao) {
		return SipicInfra.getInstance().getInscricaoRepository()
				.insert(inscricao);
	}

	/**
	 * Order matters: plans go first, then the inscrição's resposta, then the inscrição row.
	 */
	public boolean delete(Integer id) {

		Inscricao inscricao = SipicApplication.getInstance()
				.getInscricaoService().findById(id);
		
		if (inscricao == null) {
			EmsValidationException erro = new EmsValidationException();
			erro.addError("Código da Inscrição não encontrado.");
			throw erro;
		}
		//Excluir os planos de trabalho vinculados
		List<PlanoTrabalho> listaPlanosTrabalho = SipicApplication.getInstance().getPlanoTrabalhoService().buscarPorIdInscricao(inscricao.getId());
		if (listaPlanosTrabalho != null) {
			for (PlanoTrabalho plano : listaPlanosTrabalho) {
				// Each plan delete also removes that plan's own resposta.
				SipicApplication.getInstance().getPlanoTrabalhoService().delete(plano.getId());
			}
		}
		
		//deletar a resposta vinculada
		QuestionarioApplication.getInstance().getRespostaService().delete(inscricao.getInsResEdital());
		
		return SipicInfra.getInstance().getInscricaoRepository().delete(id);
	}

	/**
	 * Builds an unsaved inscrição in NaoConcluida with zero recursos; the caller must insert it.
	 */
	public Inscricao inicializa(Integer codigoPessoa) {

		EmsValidationException erro = new EmsValidationException();		
		
		Inscricao inscricao = new Inscricao();
		inscricao.setInsCodigoPessoa(codigoPessoa);
		inscricao.setSituacao(SituacaoInscricaoEnum.NaoConcluida.getCodigo());
		inscricao.setInsItensRecurso(0);
	
		
		return inscricao;
	}
	
	public List<Inscricao> buscarPorSiape(String siape) {

		return SipicInfra.getInstance().getInscricaoRepository().buscarPorSiape(siape);
	}

	public List<Inscricao> buscarPorCodigoPessoa(Integer codigoPessoa) {

		return SipicInfra.getInstance().getInscricaoRepository().buscarPorCodigoPessoa(codigoPessoa);
	}
	
	public String recuperaNomeEdital(Integer idResposta) {
		String nomeEdital = QuestionarioApplication.getInstance().getRespostaService().
				getValorRespostaPorNomeUnicoPergunta("sipic_edital", idResposta, null);
		
		if (nomeEdital != null){
			return nomeEdital;
		} else {
			return "Nome não encontrado.";
		}
		
	}
	
	public String recuperaRespostaStringPorNomePergunta(Integer idResposta, String nomePergunta) {
		String resposta = QuestionarioApplication.getInstance().getRespostaService().	
				getValorRespostaPorNomeUnicoPergunta(nomePergunta, idResposta, null);
		
		if (resposta != null){
			return resposta;
		} else {
			return "Resposta não encontrada";
		}
		
	}
	
	/**
	 * Rules: the plan count answer must exist and parse as an integer; if non-zero, the registered
	 * plans must match it exactly; the counts over the person's stored inscrições for the same
	 * edital must total at most 6.
	 */
	public void validar(Inscricao inscricao) {
		EmsValidationException erro = new EmsValidationException();
		String respostaEditalInscricao = QuestionarioApplication.getInstance().getRespostaService().
				getValorRespostaPorNomeUnicoPergunta("sipic_edital", inscricao.getInsResEdital(), null);
		String respostaQtdPlanoTrabalhoInscricao = QuestionarioApplication.getInstance().getRespostaService().
				getValorRespostaPorNomeUnicoPergunta("sipic_qtdplano_trabalho", inscricao.getInsResEdital(), null);
		Integer respostaInt;
		if (respostaQtdPlanoTrabalhoInscricao == null ) {
			erro.addError("Pergunta 'sipic_qtdplano_trabalho' deve ser respondida");
			throw erro;
		} else {
			try {
				respostaInt = Integer.parseInt(respostaQtdPlanoTrabalhoInscricao);
			} catch (Exception e) {
				erro.addError("Erro ao converter resposta da pergunta 'sipic_qtdplano_trabalho'");
				throw erro;
			}
		}
		List<PlanoTrabalho> listaPlanoTrabalhoInscricao = SipicApplication.getInstance().getPlanoTrabalhoService().buscarPorIdInscricao(inscricao.getId());
		// A count of 0 skips the plan check; with 2 declared, 1 or 3 registered plans fail.
		if(respostaInt != 0 && (listaPlanoTrabalhoInscricao == null || (listaPlanoTrabalhoInscricao != null && listaPlanoTrabalhoInscricao.size() != (respostaInt)))) {
			erro.addError("Você deve cadastrar  " + respostaInt + " Plano(s) de Trabalho. Conforme o informado na pergunta 'Quantos alunos (planos de trabalho) terão esse projeto?'.");
			throw erro;
		}
		// Example: 3 declared here and 4 in another inscrição on the same edital sum to 7, which
		// is above 6 and rejects.
		List<Inscricao> listaInscricoes = SipicApplication.getInstance().getInscricaoService().buscarPorCodigoPessoa(inscricao.getInsCodigoPessoa());
		Integer quantidade = 0;
		for (Inscricao inscricaoItem : listaInscricoes) {
			String respostaEdital = QuestionarioApplication.getInstance().getRespostaService().
					getValorRespostaPorNomeUnicoPergunta("sipic_edital", inscricaoItem.getInsResEdital(), null);
			// Objects.equals lets two missing edital answers count as the same edital.
			if(Objects.equals(respostaEdital, respostaEditalInscricao)) {
				String respostaQtdPlanoTrabalho = QuestionarioApplication.getInstance().getRespostaService().
						getValorRespostaPorNomeUnicoPergunta("sipic_qtdplano_trabalho", inscricaoItem.getInsResEdital(), null);
				// Inscrições with no count answer add nothing; a non-numeric answer throws.
				if (respostaQtdPlanoTrabalho != null) {
					try {
						quantidade += Integer.valueOf(respostaQtdPlanoTrabalho);
					} catch (Exception e) {
						erro.addError("Erro ao converter resposta da pergunta 'sipic_qtdplano_trabalho'");
						throw erro;
					}
				}
			}
		}
		if (quantidade > 6) {
			erro.addError("Não foi possível concluir a Inscrição. Você pode cadastrar até 6 Planos de Trabalho por Edital. Você já cadastrou " + quantidade + " Plano(s) de Trabalho por Edital. Por favor, verificar suas Inscrições.");
			throw erro;
		}
		
		
	}
	
	/**
	 * Both recurso counters are changed in the repository, which returns the updated Inscricao.
	 */
	public Inscricao incrementarRecursos(Integer id) {
		
		return SipicInfra.getInstance().getInscricaoRepository().incrementarRecursos(id);
	}
	
	public Inscricao decrementarRecursos(Integer id) {
		
		return SipicInfra.getInstance().getInscricaoRepository().decrementarRecursos(id);
	}
}
