/*
 * Resolves a Sistemas record by its exact name through a JPQL query that is registered under a key
 * during named-query caching and fetched by that key at lookup time.
 */
package br.unb.administrativo.infra.acesso;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.acesso.Sistemas;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class SistemasRepository extends EmsRepository<Sistemas> {

	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	public Class<Sistemas> getClassOfModel() {
		return Sistemas.class;
	}

	public EntityManager getEntityManager() {
		return serviceContext;
	}

	private static String SQL_LISTA_SISTEMA_POR_NOME = "SistemaRepository.ListasSistemaPorNome";

	/**
	 * Cache Named Queries
	 */
	@Override
	protected void createCachedNamedQueries() {
		createNamedQuery(SQL_LISTA_SISTEMA_POR_NOME, "SELECT this from Sistemas this WHERE this.nome = :nome");
	}


	/**
	 * Turns the no-match case into null so callers test for null; more than one matching row still
	 * raises NonUniqueResultException from getSingleResult.
	 */
	public Sistemas findByNome(String nome) {
		try {
			return (Sistemas) getNamedQuery(SQL_LISTA_SISTEMA_POR_NOME)
					.setParameter("nome", nome)
					.getSingleResult();
		} catch (NoResultException nre) {
			return null;
		}
	}

}
