package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.unb.academico.model.PasseLivre;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

/**
 * Passes livres dos alunos, são pessoas que realizaram disciplinas, mas
 * não são alunos
 * 
 *
 */
@Repository
public class PasseLivreRepository extends EmsRepository<PasseLivre> {
	
	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;
	
	
	@Override
	public EntityManager getEntityManager() {
		return serviceContext;
	}

	@Override
	public Class<PasseLivre> getClassOfModel() {
		return PasseLivre.class;
	}
	

}
