/*
 * Gives the shared repository base access to DocumentoDigital entities: the container injects the
 * service_context entity manager, and the two overrides hand the base that manager and the entity
 * class it queries.
 */
package br.unb.administrativo.infra.documentoDigital;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.documentoDigital.DocumentoDigital;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class DocumentoDigitalRepository extends EmsRepository<DocumentoDigital> {

	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	@Override
	public EntityManager getEntityManager() {
		return serviceContext;
	}

	@Override
	public Class<DocumentoDigital> getClassOfModel() {
		return DocumentoDigital.class;
	}

}
