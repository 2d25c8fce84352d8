/*
 * Repository for Resposta entities built on EmsRepository. It supplies the entity manager and
 * model class that the base class works with, and registers two cached JPQL queries that the list
 * methods run by key. filtrarListaDinamica builds its JPQL at run time. It adds one condition per
 * filled field and one EXISTS subquery per item, then binds the parameters it collected along the
 * way.
 */
package br.unb.administrativo.infra.questionario;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.questionario.Resposta;
import br.unb.administrativo.model.questionario.RespostaItem;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;

import org.springframework.stereotype.Repository;

@Repository
public class RespostaRepository extends EmsRepository<Resposta> {

	/**
	 * Keys under which createCachedNamedQueries registers the JPQL. getNamedQuery must use the
	 * same strings.
	 */
	private static String SQL_LISTA_RESPOSTAS_VINCULADAS_AO_QUESTIONARIO = "RespostaRepository.ListaRespostasVinculadasQuestionario";
	private static String SQL_LISTA_RESPOSTAS_POR_USUARIO = "RespostaRepository.ListaRespostasPorUsuario";

	/**
	 * Bound to the persistence unit named service_context and returned by getEntityManager for the
	 * base class.
	 */
	@PersistenceContext(unitName = "service_context")
	private EntityManager enyityManager;

	public EntityManager getEntityManager() {
		return enyityManager;
	}

	public Class<Resposta> getClassOfModel() {
		return Resposta.class;
	}

	/**
	 * The parameter is compared with this.questionario in the cached query, not with an id column.
	 */
	public List<Resposta> listaRespostasVinculadasAoQuestionario(Integer idQuestionario) {
		return getNamedQuery(SQL_LISTA_RESPOSTAS_VINCULADAS_AO_QUESTIONARIO).setParameter("idQuestionario", idQuestionario).getResultList();
	}

	public List<Resposta> recuperaRespostaPorLoginUsuario(Integer idUsuario) {
		return getNamedQuery(SQL_LISTA_RESPOSTAS_POR_USUARIO).setParameter("idUsuario", idUsuario).getResultList();
	}

	/**
	 * Ids das respostas do questionário que têm todos os itens do filtro
	 * (pergunta, descrição, opção, número ou data informados em cada item).
	 */
	public List<Integer> filtrarListaDinamica(Resposta resposta) {
		// The JPQL text and the parameter map grow together, so every named parameter appended
		// here has exactly one entry to bind at the end.
		StringBuilder jpql = new StringBuilder("SELECT r.id FROM Resposta r WHERE r.questionario = :questionario");
		Map<String, Object> parametros = new HashMap<>();
		parametros.put("questionario", resposta.getQuestionario());
		// A null or empty login adds no login condition.
		if (resposta.getLoginUsuario() != null && !resposta.getLoginUsuario().equals("")) {
			jpql.append(" AND r.idUsuario IN (SELECT u.id FROM Usuario u WHERE u.login = :login)");
			parametros.put("login", resposta.getLoginUsuario());
		}
		// Matches the whole calendar day of the given time in the JVM's default time zone. For
		// example, 14:30 on a day gives a window from 00:00 that day up to, but not including,
		// 00:00 the next day.
		if (resposta.getDataCriacao() != null) {
			Calendar inicio = Calendar.getInstance();
			inicio.setTime(resposta.getDataCriacao());
			inicio.set(Calendar.HOUR_OF_DAY, 0);
			inicio.set(Calendar.MINUTE, 0);
			inicio.set(Calendar.SECOND, 0);
			inicio.set(Calendar.MILLISECOND, 0);
			Calendar fim = (Calendar) inicio.clone();
			fim.add(Calendar.DAY_OF_MONTH, 1);
			jpql.append(" AND r.dataCriacao >= :dataInicio AND r.dataCriacao < :dataFim");
			parametros.put("dataInicio", inicio.getTime());
			parametros.put("dataFim", fim.getTime());
		}
		// Each item adds its own EXISTS, so an answer must match every item, and each item may
		// match a different RespostaItem row. The index suffix keeps names apart: the first item
		// binds pergunta0, the second pergunta1. An item with every field null still requires the
		// answer to have at least one item.
		if (resposta.getListaRespostaItem() != null) {
			int i = 0;
			for (RespostaItem item : resposta.getListaRespostaItem()) {
				jpql.append(" AND EXISTS (SELECT i FROM RespostaItem i WHERE i.resposta = r.id");
				if (item.getPergunta() != null) {
					jpql.append(" AND i.pergunta = :pergunta" + i);
					parametros.put("pergunta" + i, item.getPergunta());
				}
				if (item.getDescricao() != null) {
					// The description is bound exactly as given. Partial matching happens only if
					// the caller includes LIKE wildcards in it.
					jpql.append(" AND i.descricao LIKE :descricao" + i);
					parametros.put("descricao" + i, item.getDescricao());
				}
				if (item.getOpcaoValor() != null) {
					jpql.append(" AND i.opcaoValor = :opcaoValor" + i);
					parametros.put("opcaoValor" + i, item.getOpcaoValor());
				}
				if (item.getNumero() != null) {
					jpql.append(" AND i.numero = :numero" + i);
					parametros.put("numero" + i, item.getNumero());
				}
				if (item.getData() != null) {
					jpql.append(" AND i.data = :data" + i);
					parametros.put("data" + i, item.getData());
				}
				jpql.append(")");
				i++;
			}
		}
		// Ordering by id gives a stable order for the same data.
		jpql.append(" ORDER BY r.id");
		TypedQuery<Integer> query = getEntityManager().createQuery(jpql.toString(), Integer.class);
		// Binds each collected name to its value. The query fails if a name in the text had no
		// entry.
		parametros.forEach(query::setParameter);
		return query.getResultList();
	}

	@Override
	protected void createCachedNamedQueries() {
		// Registers the JPQL under the keys read by the two list methods above.
		createNamedQuery(SQL_LISTA_RESPOSTAS_VINCULADAS_AO_QUESTIONARIO,
				"SELECT this from Resposta this WHERE this.questionario = :idQuestionario ORDER BY this.id");
		createNamedQuery(SQL_LISTA_RESPOSTAS_POR_USUARIO,
				"SELECT this from Resposta this WHERE this.idUsuario = :idUsuario");
	}

}
