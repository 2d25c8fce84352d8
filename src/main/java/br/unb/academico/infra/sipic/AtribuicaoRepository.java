/*
 * Loads Atribuicao entities through the "service_context" EntityManager, which getEntityManager
 * also exposes to the inherited EmsRepository operations. findByIdInscricao returns the single
 * match for a registration code, or null when there is none. findByIdAvaliador lists every match
 * for an evaluator code and returns an empty list when none exist.
 */
package br.unb.academico.infra.sipic;

import br.erlangms.EmsRepository;
import br.unb.academico.model.sipic.Atribuicao;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class AtribuicaoRepository extends EmsRepository<Atribuicao> {

    @PersistenceContext(unitName = "service_context")
    public EntityManager serviceContext;

    @Override
    public Class<Atribuicao> getClassOfModel() {
        return Atribuicao.class;
    }

    @Override
    public EntityManager getEntityManager() {
        return serviceContext;
    }

    public Atribuicao findByIdInscricao(Integer codigoInscricao) {
        EntityManager em = getEntityManager();
        String sql = "SELECT this FROM Atribuicao this WHERE AtrInsCodigo = :codigoInscricao";
        javax.persistence.Query q = em.createQuery(sql);
        q.setParameter("codigoInscricao", codigoInscricao);
        // The emptiness check turns a missing row into null. getSingleResult then re-runs the
        // query and throws NonUniqueResultException if more than one row matches.
        if (q.getResultList() == null || (q.getResultList() != null && q.getResultList().size() == 0)) {
            return null;
        }
        return (Atribuicao) q.getSingleResult();
    }

    public List<Atribuicao> findByIdAvaliador(Integer codigoAvaliador) {
        EntityManager em = getEntityManager();
        String sql = "SELECT this FROM Atribuicao this WHERE AtrAvaCodigo = :codigoAvaliador";
        javax.persistence.Query q = em.createQuery(sql);
        q.setParameter("codigoAvaliador", codigoAvaliador);
        return q.getResultList();
    }

}
