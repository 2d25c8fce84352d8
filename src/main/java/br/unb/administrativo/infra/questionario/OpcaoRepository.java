/*
 * Queries Opcao records tied to a pergunta. Four JPQL queries are registered under fixed keys in
 * the createCachedNamedQueries hook and fetched by key in the finders: active options of a
 * question, the option with the highest order, a neighbour by order, and one option by unique
 * name. A native SQL method lists the options a given user reaches through profile links.
 */
package br.unb.administrativo.infra.questionario;

import br.erlangms.EmsRepository;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.model.questionario.Opcao;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class OpcaoRepository extends EmsRepository<Opcao> {
	
	/**
	 * These keys tie each registration in createCachedNamedQueries to its lookup through
	 * getNamedQuery, so both places must use the same constant.
	 */
	private static String  SQL_LISTA_OPCOES_VINCULADAS_A_PERGUNTA = "OpcaoRepository.ListaOpcoesVinculadaPergunta";
	private static String  SQL_OPCAO_ORDEM_ULTIMA = "OpcaoRepository.OpcaoOrdemUltima";
	private static String  SQL_OPCAO_ORDEM = "OpcaoRepository.OpcaoOrdemProxima";
	private static String  SQL_OPCAO_NOME_UNICO = "OpcaoRepository.OpcaoNomeUnico";
	
	@PersistenceContext (unitName="service_context")
	private EntityManager enyityManager;
	@Override
	public EntityManager getEntityManager() {		
		return enyityManager;
	}

	@Override
	public Class<Opcao> getClassOfModel() {
		return Opcao.class;
	}
	
	@SuppressWarnings("unchecked")
	public List<Opcao> listaOpcoesVinculadasAPergunta(Integer idPergunta) {
		return this.getNamedQuery(SQL_LISTA_OPCOES_VINCULADAS_A_PERGUNTA).setParameter("idPergunta", idPergunta).getResultList();
	}
	
	@Override
	protected void createCachedNamedQueries() {
		// Returns only active options, in ascending order; the other three queries also include
		// inactive options.
		this.createNamedQuery(SQL_LISTA_OPCOES_VINCULADAS_A_PERGUNTA, "SELECT this from Opcao this WHERE this.pergunta = :idPergunta AND this.ativa = true  "
																		+ " ORDER BY this.ordem ASC");
		
		this.createNamedQuery(SQL_OPCAO_ORDEM_ULTIMA, "SELECT this from Opcao this  WHERE this.pergunta = :idPergunta ORDER BY this.ordem DESC");
		
		this.createNamedQuery(SQL_OPCAO_ORDEM, "SELECT this from Opcao this  WHERE  this.pergunta = :idPergunta AND this.ordem = :ordem ");
		
		this.createNamedQuery(SQL_OPCAO_NOME_UNICO, "SELECT this from Opcao this  WHERE this.nomeUnico = :nomeUnico");
		
	}
	
	@SuppressWarnings("unchecked")
	public Opcao recuperaOpcaoOrdemUltima(Opcao opcao) {
		// Rows are sorted by descending ordem, so the first one is the option with the highest
		// order in the question; the method returns null when the question has none.
		List<Opcao> opcoes = this.getNamedQuery(SQL_OPCAO_ORDEM_ULTIMA).setParameter("idPergunta", opcao.getPergunta()).getResultList();
		
		if(opcoes !=null && opcoes.size() > 0){
			return opcoes.get(0);
		}
		
		return null;
	}
	
	
	@SuppressWarnings("unchecked")
	public Opcao recuperaOpcaoOrdem(Opcao opcao, String posicionamento) {
		List<Opcao> opcoes =null;
		// "up" looks for ordem minus one and any other value looks for ordem plus one, so an
		// option at ordem 3 finds the one at 2 or at 4. A null posicionamento or ordem throws
		// NullPointerException, and a missing neighbour gives null.
		if (posicionamento.equals("up")) {
			opcoes = this.getNamedQuery(SQL_OPCAO_ORDEM).setParameter("idPergunta", opcao.getPergunta()).setParameter("ordem", opcao.getOrdem().intValue() - 1).getResultList();
		}else {
			opcoes = this.getNamedQuery(SQL_OPCAO_ORDEM).setParameter("idPergunta",  opcao.getPergunta()).setParameter("ordem", opcao.getOrdem().intValue() + 1).getResultList();	
		}
		
		if(opcoes !=null && opcoes.size() > 0){
			return opcoes.get(0);
		}
		
		return null;
	}
	
	@SuppressWarnings("unchecked")
	public Opcao findByOrder(Opcao opcao){
		List<Opcao> opcoes =null;
		// Uses the neighbour query with the option's own ordem, so it returns the first option of
		// the question at that position, which may be the passed option itself.
		opcoes = this.getNamedQuery(SQL_OPCAO_ORDEM).setParameter("idPergunta",  opcao.getPergunta()).setParameter("ordem", opcao.getOrdem()).getResultList();	
		
		if(opcoes !=null && opcoes.size() > 0){
			return opcoes.get(0);
		}
		
		return null;
	}
	
	public Opcao findByNomeUnico(String nomeUnico) {
		try{
			// When no row matches, NoResultException is turned into null; more than one row raises
			// NonUniqueResultException, which is not caught here.
			return (Opcao) this.getNamedQuery(SQL_OPCAO_NOME_UNICO).setParameter("nomeUnico",  nomeUnico).getSingleResult();
		}catch(NoResultException nre){
			return null;
		}
	}
	
	public List<Map<String, Object>> findWithPermission(IEmsRequest request,
			   Integer idUsuario) {
				String filter = request.getQuery("filter");
				String fields = request.getQuery("fields");
				Integer limit = request.getQueryAsInt("limit", 100);
				Integer offset = request.getQueryAsInt("offset", 1);
				String sort = request.getQuery("sort");

				// Native SQL walks from option to question, category, questionnaire, questionnaire
				// type and profile type, then to the access-profile table, keeping only profiles
				// of idUsuario, which is concatenated into the text; limit defaults to 100 and
				// offset to 1.
				return this.findAsMap("SELECT  OpcCodigo as id " +
			       							  ",OpcDescricao as descricao " +
			       							  ",OpcTipoOpcao  as tipoOpcao " +
			       							  ",OpcIdTabelaSitab as idTabelaSitab " +
			       							  ",OpcCaminhoServico as caminhoServico " +
			       							  ",OpcValorResposta as valorResposta " +
			       							  ",OpcOrdem as ordem " +
			       							  ",OpcAtiva as ativa " +
			       							  ",OpcQueCodigo as idQuestionario " +
			       							  ",OpcPerCodigo as pergunta " +
			       					   "FROM  BDQuestionario.dbo.TB_Opcao" +
										 " INNER JOIN BDQuestionario.dbo.TB_Pergunta ON OpcPerCodigo= PerCodigo" +
										 " INNER JOIN BDQuestionario.dbo.TB_Categoria ON catCodigo = PerCatCodigo" +
										 " INNER JOIN BDQuestionario.dbo.TB_Questionario ON  QueCodigo = CatQueCodigo" +
										 " INNER JOIN BDQuestionario.dbo.TB_TipoQuestinario ON QueTQuCodigo = TQuCodigo" + 										
										 " INNER JOIN BDQuestionario.dbo.TB_PerfilTipoQuestionario ON PTQTQuCodigo = TQuCodigo" +
										 " INNER JOIN BDAcesso.dbo.TB_Acessos_Perfil ON  ( PTQCodigoPerfil = APePerId AND APeUsuId = " + idUsuario + ")", 
										 filter, fields, limit, offset, sort);
			    }
	}
