/*
 * Reads OpcaoSiac entities through the EmsRepository base and the injected service_context
 * EntityManager, adding one JPQL search on the opcao attribute.
 */
package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.unb.academico.model.OpcaoSiac;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

/**
 * Informações sobre opções ou modalidades do curso
 *
 */
@Repository
public class OpcaoSiacRepository extends EmsRepository<OpcaoSiac> {
	
	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	@Override
	public EntityManager getEntityManager() {
		return serviceContext;
	}

	@Override
	public Class<OpcaoSiac> getClassOfModel() {
		return OpcaoSiac.class;
	}
	
	/**
	 * Returns every OpcaoSiac whose opcao equals the argument, which may be several, or an empty
	 * list when none matches.
	 */
	public List<OpcaoSiac> findByOpcao(Integer opcao) {
        EntityManager em = getEntityManager();
        String sql = (new StringBuilder("SELECT this FROM OpcaoSiac this")).append(" WHERE opcao = :opcao").toString();
        javax.persistence.Query q = em.createQuery(sql);
        q.setParameter("opcao", opcao);
        return q.getResultList();
    }

}
