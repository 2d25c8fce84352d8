/*
 * Checks whether a Local's sigla and denominacao pair is unused by other Local rows in the
 * service_context persistence unit.
 */
package br.unb.administrativo.infra.cpd;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.cpd.Local;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class LocalRepository extends EmsRepository<Local> {
	 

	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	public EntityManager getEntityManager() {
		return serviceContext;  
	}

	public Class<Local> getClassOfModel() {
		return Local.class;	 	}
	
	/**
	 * Returns true when no other row has the same sigla and denominacao, false otherwise; the
	 * row's own id is excluded so an update does not clash with itself.
	 */
	public Boolean buscaLocalRepetido(Local local) 
	{
		StringBuilder sql = new StringBuilder("Select loc from Local loc WHERE ");
		
		sql.append(" id <> :id  ");
		sql.append(" And sigla = "        + ":sigla ");
		sql.append(" And denominacao = "  + ":denominacao ");
		

		final List<Local> localExistente = getEntityManager()
				.createQuery(sql.toString())
				.setParameter("id"         	  , local.getId() == null ? 0 : local.getId())
				.setParameter("sigla"          , local.getSigla())
				.setParameter("denominacao"  , local.getDenominacao())
		        .getResultList();

		if (localExistente.isEmpty()) {
			return true;
		}
		return false;
	}

}
