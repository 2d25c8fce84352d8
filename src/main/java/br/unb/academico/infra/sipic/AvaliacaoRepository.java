/*
 * Reads Avaliacao records through the "service_context" EntityManager, which getEntityManager also
 * hands to the inherited EmsRepository operations. Every query filters on the assignment code
 * AvlAtrCodigo, and some add the question code AvlPerCodigo, the work-plan code AvlPTrCodigo, or
 * both. The two single-record lookups return null when nothing matches, while the list queries
 * return an empty list when no row qualifies.
 */
package br.unb.academico.infra.sipic;

import br.erlangms.EmsRepository;
import br.unb.academico.model.sipic.Avaliacao;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class AvaliacaoRepository extends EmsRepository<Avaliacao> {

    @PersistenceContext(unitName = "service_context")
    public EntityManager serviceContext;

    @Override
    public EntityManager getEntityManager() {
        return serviceContext;
    }

    @Override
    public Class<Avaliacao> getClassOfModel() {
        return Avaliacao.class;
    }

    /**
     * This returns the one record for an assignment/question pair. If that pair has records under
     * several work plans, getSingleResult throws NonUniqueResultException.
     */
    public Avaliacao findByAtribuicaoPergunta(Integer codigoAtribuicao, Integer codigoPergunta) {
        EntityManager em = getEntityManager();
        String sql = "SELECT this FROM Avaliacao this WHERE AvlAtrCodigo = :codigoAtribuicao AND AvlPerCodigo = :codigoPergunta";
        javax.persistence.Query q = em.createQuery(sql);
        q.setParameter("codigoAtribuicao", codigoAtribuicao);
        q.setParameter("codigoPergunta", codigoPergunta);
        // Testing for emptiness before getSingleResult turns a missing record into null instead of
        // a NoResultException.
        if (q.getResultList() == null || (q.getResultList() != null && q.getResultList().size() == 0)) {
            return null;
        }
        return (Avaliacao) q.getSingleResult();
    }

    public Avaliacao findByAtribuicaoPerguntaPlano(Integer codigoAtribuicao, Integer codigoPergunta, Integer codigoPlanoTrabalho) {
        EntityManager em = getEntityManager();
        // Adding AvlPTrCodigo narrows the pair lookup to one plan. A null plan code matches
        // nothing here, because equality against NULL is never true.
        String sql = "SELECT this FROM Avaliacao this WHERE AvlAtrCodigo = :codigoAtribuicao AND AvlPerCodigo = :codigoPergunta AND AvlPTrCodigo = :codigoPlanoTrabalho";
        javax.persistence.Query q = em.createQuery(sql);
        q.setParameter("codigoAtribuicao", codigoAtribuicao);
        q.setParameter("codigoPergunta", codigoPergunta);
        q.setParameter("codigoPlanoTrabalho", codigoPlanoTrabalho);
        if (q.getResultList() == null || (q.getResultList() != null && q.getResultList().size() == 0)) {
            return null;
        }
        return (Avaliacao) q.getSingleResult();
    }

    public List<Avaliacao> findByAtribuicao(Integer codigoAtribuicao) {
        EntityManager em = getEntityManager();
        String sql = "SELECT this FROM Avaliacao this WHERE AvlAtrCodigo = :codigoAtribuicao";
        javax.persistence.Query q = em.createQuery(sql);
        q.setParameter("codigoAtribuicao", codigoAtribuicao);
        return q.getResultList();
    }

    public List<Avaliacao> findByAtribuicaoEdital(Integer codigoAtribuicao) {
        EntityManager em = getEntityManager();
        // IS NULL keeps only the records that have no work-plan code. The parameter equality used
        // in findByAtribuicaoPlano cannot select those rows.
        String sql = "SELECT this FROM Avaliacao this WHERE AvlAtrCodigo = :codigoAtribuicao AND AvlPTrCodigo IS NULL";
        javax.persistence.Query q = em.createQuery(sql);
        q.setParameter("codigoAtribuicao", codigoAtribuicao);
        return q.getResultList();
    }

    /**
     * Returns every record of one assignment under one plan. For example, assignment 3 with plan 7
     * yields all of that plan's answers.
     */
    public List<Avaliacao> findByAtribuicaoPlano(Integer codigoAtribuicao, Integer codigoPlanoTrabalho) {
        EntityManager em = getEntityManager();
        String sql = "SELECT this FROM Avaliacao this WHERE AvlAtrCodigo = :codigoAtribuicao AND AvlPTrCodigo = :codigoPlanoTrabalho";
        javax.persistence.Query q = em.createQuery(sql);
        q.setParameter("codigoAtribuicao", codigoAtribuicao);
        q.setParameter("codigoPlanoTrabalho", codigoPlanoTrabalho);
        return q.getResultList();
    }

}
