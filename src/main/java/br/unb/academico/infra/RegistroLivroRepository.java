/*
 * Looks up RegistroLivro entities through the EntityManager injected for the service_context unit,
 * which the EmsRepository base receives through getEntityManager together with the model class.
 */
package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.unb.academico.model.RegistroLivro;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class RegistroLivroRepository extends EmsRepository<RegistroLivro> {
	
	/**
	 * Atributos
	 */
	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;
	
	public Class<RegistroLivro> getClassOfModel(){return RegistroLivro.class;}
	
	/**
	 * Getters
	 */
	public EntityManager getEntityManager() { return serviceContext;}
	
	
	public RegistroLivro findByAluMatricula(Integer aluMatricula){
		EntityManager em = this.getEntityManager();
		String sql = "SELECT this FROM RegistroLivro this WHERE regAluMatricula = :aluMatricula";
		Query q = em.createQuery(sql);
		q.setParameter("aluMatricula", aluMatricula);
		// getSingleResult throws NoResultException when nothing matches and
		// NonUniqueResultException when several rows do.
		return (RegistroLivro)q.getSingleResult();
	}
	
}
