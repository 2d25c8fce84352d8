/*
 * Looks up a single Perfil by exact name using a JPQL query registered under a string key when the
 * base repository caches its named queries.
 */
package br.unb.administrativo.infra.acesso;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.acesso.Perfil;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class PerfilRepository extends EmsRepository<Perfil> {

	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	public Class<Perfil> getClassOfModel() {
		return Perfil.class;
	}

	public EntityManager getEntityManager() {
		return serviceContext;
	}

	private static String SQL_PERFIL_POR_NOME = "SistemaRepository.ListasPerfilPorNome";

	/**
	 * Returns null when no row matches; if several rows share the name, getSingleResult throws
	 * NonUniqueResultException instead.
	 */
	public Perfil findByNome(String nome) {
		try {
			return (Perfil) getNamedQuery(SQL_PERFIL_POR_NOME)
					.setParameter("nome", nome)
					.getSingleResult();
		} catch (NoResultException nre) {
			return null;
		}
	}

	/**
	 * Cache Named Queries
	 */
	@Override
	protected void createCachedNamedQueries() {
		createNamedQuery(SQL_PERFIL_POR_NOME, "SELECT this from Perfil this WHERE this.nome = :nome");
	}	
	
}
