/*
 * Loads AtribuicaoRecurso entities through the EntityManager injected from the "service_context"
 * persistence unit, which getEntityManager also hands to the inherited EmsRepository operations.
 * findByIdInscricao returns the single match for a registration code, or null when there is none.
 * findByIdAvaliador returns every match for an evaluator code as a list, which is empty when
 * nothing matches.
 */
package br.unb.academico.infra.sipic;

import br.erlangms.EmsRepository;
import br.unb.academico.model.sipic.AtribuicaoRecurso;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class AtribuicaoRecursoRepository extends EmsRepository<AtribuicaoRecurso> {

    @PersistenceContext(unitName = "service_context")
    public EntityManager serviceContext;

    @Override
    public Class<AtribuicaoRecurso> getClassOfModel() {
        return AtribuicaoRecurso.class;
    }

    @Override
    public EntityManager getEntityManager() {
        return serviceContext;
    }

    public AtribuicaoRecurso findByIdInscricao(Integer codigoInscricao) {
        EntityManager em = getEntityManager();
        String sql = "SELECT this FROM AtribuicaoRecurso this WHERE AReInsCodigo = :codigoInscricao";
        javax.persistence.Query q = em.createQuery(sql);
        q.setParameter("codigoInscricao", codigoInscricao);
        // An empty result gives null instead of a NoResultException from getSingleResult.
        // getSingleResult runs the query once more and throws NonUniqueResultException if several
        // rows share the code.
        if (q.getResultList() == null || (q.getResultList() != null && q.getResultList().size() == 0)) {
            return null;
        }
        return (AtribuicaoRecurso) q.getSingleResult();
    }

    public List<AtribuicaoRecurso> findByIdAvaliador(Integer codigoAvaliador) {
        EntityManager em = getEntityManager();
        String sql = "SELECT this FROM AtribuicaoRecurso this WHERE AReAvaCodigo = :codigoAvaliador";
        javax.persistence.Query q = em.createQuery(sql);
        q.setParameter("codigoAvaliador", codigoAvaliador);
        return q.getResultList();
    }

}
