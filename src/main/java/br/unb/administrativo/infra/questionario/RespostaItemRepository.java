/*
 * Repository of answer items over EmsRepository that looks items up by option, by question and by
 * file, and finds duplicates. Each lookup fetches by key a JPQL query registered in
 * createCachedNamedQueries and then binds its parameters. The key constants link the two sides, so
 * renaming one side breaks the lookup.
 */
package br.unb.administrativo.infra.questionario;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.questionario.RespostaItem;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class RespostaItemRepository extends EmsRepository<RespostaItem> {

	private static String SQL_LISTA_ITENS_POR_OPCAO = "RespostaItemRepository.ListaItensPorOpcao";
	private static String SQL_LISTA_ITENS_DUPLICADOS = "RespostaItemRepository.ListaItensDuplicados";
	private static String SQL_LISTA_ITENS_POR_PERGUNTA = "RespostaItemRepository.ListaItensPorPergunta";
	private static String SQL_LISTA_ITENS_POR_ARQUIVO = "RespostaItemRepository.ListaItensPorArquivo";

	@PersistenceContext(unitName = "service_context")
	private EntityManager enyityManager;

	public EntityManager getEntityManager() {
		return enyityManager;
	}

	public Class<RespostaItem> getClassOfModel() {
		return RespostaItem.class;
	}

	/**
	 * Returns the full list of items that point to the option, and an empty list means no answer
	 * uses it.
	 */
	public List<RespostaItem> opcaoExiste(Integer idOpcao) {
		return getNamedQuery(SQL_LISTA_ITENS_POR_OPCAO).setParameter("idOpcao", idOpcao).getResultList();
	}

	/**
	 * Matches items with the same resposta, pergunta and opcaoValor as the given item, so an item
	 * already stored with those values appears in its own result.
	 */
	public List<RespostaItem> getListaDuplicados(RespostaItem respostaItem) {
		return getNamedQuery(SQL_LISTA_ITENS_DUPLICADOS)
				.setParameter("idResposta", respostaItem.getResposta())
				.setParameter("idPergunta", respostaItem.getPergunta())
				.setParameter("opcaoValor", respostaItem.getOpcaoValor())
				.getResultList();
	}

	/**
	 * Caps the query at one row and returns it, or null when the question has no items. There is
	 * no ORDER BY, so the database decides which item comes back.
	 */
	public RespostaItem respostaExiste(Integer idPergunta) {
		List<RespostaItem> itens = getNamedQuery(SQL_LISTA_ITENS_POR_PERGUNTA).setParameter("idPergunta", idPergunta)
				.setMaxResults(1).getResultList();
		if (itens != null && itens.size() > 0) {
			return itens.get(0);
		}
		return null;
	}

	/**
	 * Takes a primitive int, so a caller's Integer is unboxed and a null one fails before the
	 * query runs.
	 */
	public List<RespostaItem> recuperaItemPorIdArquivo(int idArquivo) {
		return getNamedQuery(SQL_LISTA_ITENS_POR_ARQUIVO).setParameter("idArquivo", idArquivo).getResultList();
	}

	/**
	 * Registers each key used by the lookups above with its JPQL, and a key left out here has no
	 * query for getNamedQuery to find.
	 */
	@Override
	protected void createCachedNamedQueries() {
		createNamedQuery(SQL_LISTA_ITENS_POR_OPCAO,
				"SELECT this from RespostaItem this WHERE this.opcao = :idOpcao");
		createNamedQuery(SQL_LISTA_ITENS_DUPLICADOS,
				"SELECT this from RespostaItem this WHERE this.resposta = :idResposta AND this.pergunta = :idPergunta AND this.opcaoValor = :opcaoValor");
		createNamedQuery(SQL_LISTA_ITENS_POR_PERGUNTA,
				"SELECT this from RespostaItem this WHERE this.pergunta = :idPergunta");
		createNamedQuery(SQL_LISTA_ITENS_POR_ARQUIVO,
				"SELECT this from RespostaItem this WHERE this.itemRespostaArquivo = :idArquivo");
	}

}
