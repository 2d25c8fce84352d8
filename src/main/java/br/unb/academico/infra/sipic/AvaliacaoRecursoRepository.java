/*
 * Queries AvaliacaoRecurso entities through the "service_context" EntityManager, which
 * getEntityManager also gives to the inherited EmsRepository operations. Two lookups return a
 * single record keyed by AvRAtrCodigo and AvRPerCodigo, with the second also narrowing by
 * AvRPTrCodigo, and both return null when nothing matches. findByAtribuicaoRecurso returns all
 * records whose AvRAreCodigo equals the given code.
 */
package br.unb.academico.infra.sipic;

import br.erlangms.EmsRepository;
import br.unb.academico.model.sipic.AvaliacaoRecurso;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class AvaliacaoRecursoRepository extends EmsRepository<AvaliacaoRecurso> {

    @PersistenceContext(unitName = "service_context")
    public EntityManager serviceContext;

    @Override
    public EntityManager getEntityManager() {
        return serviceContext;
    }

    @Override
    public Class<AvaliacaoRecurso> getClassOfModel() {
        return AvaliacaoRecurso.class;
    }

    /**
     * Both codes together must identify at most one row, because getSingleResult throws
     * NonUniqueResultException otherwise.
     */
    public AvaliacaoRecurso findByAtribuicaoRecursoPergunta(Integer codigoAtribuicao, Integer codigoPergunta) {
        EntityManager em = getEntityManager();
        String sql = "SELECT this FROM AvaliacaoRecurso this WHERE AvRAtrCodigo = :codigoAtribuicao AND AvRPerCodigo = :codigoPergunta";
        javax.persistence.Query q = em.createQuery(sql);
        q.setParameter("codigoAtribuicao", codigoAtribuicao);
        q.setParameter("codigoPergunta", codigoPergunta);
        // Checking for an empty result first makes a missing record come back as null rather than
        // as a NoResultException.
        if (q.getResultList() == null || (q.getResultList() != null && q.getResultList().size() == 0)) {
            return null;
        }
        return (AvaliacaoRecurso) q.getSingleResult();
    }

    public AvaliacaoRecurso findByAtribuicaoRecursoPerguntaPlano(Integer codigoAtribuicao, Integer codigoPergunta, Integer codigoPlanoTrabalho) {
        EntityManager em = getEntityManager();
        String sql = "SELECT this FROM AvaliacaoRecurso this WHERE AvRAtrCodigo = :codigoAtribuicao AND AvRPerCodigo = :codigoPergunta AND AvRPTrCodigo = :codigoPlanoTrabalho";
        javax.persistence.Query q = em.createQuery(sql);
        q.setParameter("codigoAtribuicao", codigoAtribuicao);
        q.setParameter("codigoPergunta", codigoPergunta);
        q.setParameter("codigoPlanoTrabalho", codigoPlanoTrabalho);
        // This is the same empty-to-null guard. Binding a null codigoPlanoTrabalho matches no row,
        // since an equality test against NULL is never true.
        if (q.getResultList() == null || (q.getResultList() != null && q.getResultList().size() == 0)) {
            return null;
        }
        return (AvaliacaoRecurso) q.getSingleResult();
    }

    public List<AvaliacaoRecurso> findByAtribuicaoRecurso(Integer codigoAtribuicao) {
        EntityManager em = getEntityManager();
        // When nothing matches, this returns an empty list, not null.
        String sql = "SELECT this FROM AvaliacaoRecurso this WHERE AvRAreCodigo = :codigoAtribuicao";
        javax.persistence.Query q = em.createQuery(sql);
        q.setParameter("codigoAtribuicao", codigoAtribuicao);
        return q.getResultList();
    }

}
