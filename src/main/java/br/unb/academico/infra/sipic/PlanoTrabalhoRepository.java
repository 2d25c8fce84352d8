/*
 * Repository for PlanoTrabalho entities on the service_context unit, adding a JPQL lookup of every
 * work plan tied to one enrollment.
 */
package br.unb.academico.infra.sipic;

import br.erlangms.EmsRepository;
import br.unb.academico.model.sipic.PlanoTrabalho;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class PlanoTrabalhoRepository extends EmsRepository<PlanoTrabalho> {

    @PersistenceContext(unitName = "service_context")
    public EntityManager serviceContext;

    @Override
    public EntityManager getEntityManager() {
        return serviceContext;
    }

    @Override
    public Class<PlanoTrabalho> getClassOfModel() {
        return PlanoTrabalho.class;
    }

    /**
     * The JPQL compares the entity attribute PTrInsCodigo with the given enrollment id; an id with
     * no plans yields an empty list, not an error.
     */
    public List<PlanoTrabalho> buscarPorIdInscricao(Integer idInscricao) {
        StringBuilder SQL = new StringBuilder("Select this from PlanoTrabalho this WHERE");
        SQL.append(" PTrInsCodigo =:ptrInsCodigo");
        return getEntityManager().createQuery(SQL.toString()).setParameter("ptrInsCodigo", idInscricao).getResultList();
    }

}
