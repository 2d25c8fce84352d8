/*
 * Reads PerguntaVinculada rows by their idPergunta or idOpcao column through two JPQL queries. The
 * queries are registered under string keys in createCachedNamedQueries and fetched by key in the
 * finders. The entity manager injected from "service_context" is exposed to the EmsRepository base
 * class.
 */
package br.unb.administrativo.infra.questionario;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.questionario.PerguntaVinculada;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class PerguntaVinculadaRepository extends EmsRepository<PerguntaVinculada> {

    private static String SQL_PERGUNTAS_VINCULADA_A_PERGUNTA = "PerguntaVinculadaRepository.perguntaVinculadaAPergunta";
    private static String SQL_PERGUNTAS_VINCULADA_A_OPCAO = "PerguntaVinculadaRepository.perguntaVinculadaAOpcao";

    @PersistenceContext(unitName = "service_context")
    private EntityManager enyityManager;

    public EntityManager getEntityManager() {
        return enyityManager;
    }

    public Class<PerguntaVinculada> getClassOfModel() {
        return PerguntaVinculada.class;
    }

    /**
     * getSingleResult throws NoResultException when the question has no link, and this returns
     * null instead. More than one link for the same idPergunta is not caught and raises
     * NonUniqueResultException.
     */
    public PerguntaVinculada findByIdPergunta(Integer idPergunta) {
        try {
            return (PerguntaVinculada) getNamedQuery(SQL_PERGUNTAS_VINCULADA_A_PERGUNTA).setParameter("idPergunta", idPergunta).getSingleResult();
        } catch (NoResultException e) {
            return null;
        }
    }

    /**
     * An option can carry several linked rows, so all of them are returned, and an empty list
     * means none.
     */
    public List<PerguntaVinculada> findByIdOpcao(Integer idOpcao) {
        return getNamedQuery(SQL_PERGUNTAS_VINCULADA_A_OPCAO).setParameter("idOpcao", idOpcao).getResultList();
    }

    @Override
    protected void createCachedNamedQueries() {
        createNamedQuery(SQL_PERGUNTAS_VINCULADA_A_PERGUNTA,
                "SELECT this from PerguntaVinculada this WHERE this.idPergunta = :idPergunta");

        createNamedQuery(SQL_PERGUNTAS_VINCULADA_A_OPCAO,
                "SELECT this from PerguntaVinculada this WHERE this.idOpcao = :idOpcao");

    }
}
