/*
 * Repository tying EmsRepository to Validacao and the "service_context" EntityManager, adding two
 * lookups that return all validations for one study code or for one family-group code.
 */
package br.unb.administrativo.infra.sae;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.sae.Validacao;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class ValidacaoRepository extends EmsRepository<Validacao> {

	@PersistenceContext(unitName = "service_context")
	public EntityManager saeContext;

	@Override
	public Class<Validacao> getClassOfModel() {
		return Validacao.class;
	}

	@Override
	public EntityManager getEntityManager() {
		return saeContext;
	}

	public List<Validacao> buscarPorIdEstudo(Integer idEstudo) {
		StringBuilder SQL = new StringBuilder("Select this from Validacao this WHERE");
		SQL.append(" codigoEstudoSocioEconomico =:codigoEstudoSocioEconomico");
		return getEntityManager().createQuery(SQL.toString()).setParameter("codigoEstudoSocioEconomico", idEstudo)
				.getResultList();
	}
	
	/**
	 * Same pattern as buscarPorIdEstudo but filtering on codigoGrupoFamiliar; the placeholder
	 * :idGrupoFamiliar differs from the field name and must match the setParameter key.
	 */
	public List<Validacao> buscarPorIdGrupoFamiliar(Integer idGrupoFamiliar) {
		StringBuilder SQL = new StringBuilder("Select this from Validacao this WHERE");
		SQL.append(" codigoGrupoFamiliar =:idGrupoFamiliar");
		return getEntityManager().createQuery(SQL.toString()).setParameter("idGrupoFamiliar", idGrupoFamiliar)
				.getResultList();
	}

}
