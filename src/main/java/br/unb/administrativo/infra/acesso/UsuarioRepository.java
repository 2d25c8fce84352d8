/*
 * Binds the Usuario entity to the service_context persistence unit for the shared EmsRepository
 * base, adding no queries of its own; all data access comes from inherited methods.
 */
package br.unb.administrativo.infra.acesso;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.acesso.Usuario;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class UsuarioRepository extends EmsRepository<Usuario> {

	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	public Class<Usuario> getClassOfModel() {
		return Usuario.class;
	}

	public EntityManager getEntityManager() {
		return serviceContext;
	}
	
}
