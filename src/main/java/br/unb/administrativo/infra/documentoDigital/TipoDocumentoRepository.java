/*
 * Same arrangement for TipoDocumento: the injected service_context manager and the entity class
 * come back through the two overrides, so the queries the inherited base runs target this entity.
 */
package br.unb.administrativo.infra.documentoDigital;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.documentoDigital.TipoDocumento;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class TipoDocumentoRepository extends EmsRepository<TipoDocumento> {
	
	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;
	
	@Override
	public EntityManager getEntityManager() {
		return serviceContext;
	}

	@Override
	public Class<TipoDocumento> getClassOfModel() {
		return TipoDocumento.class;
	}
}
