/*
 * Repository tying EmsRepository to Pontuacao and the "service_context" EntityManager, with one
 * extra lookup listing scores by study code.
 */
package br.unb.administrativo.infra.sae;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.sae.Pontuacao;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class PontuacaoRepository extends EmsRepository<Pontuacao> {

	@PersistenceContext(unitName = "service_context")
	public EntityManager saeContext;

	@Override
	public Class<Pontuacao> getClassOfModel() {
		return Pontuacao.class;
	}

	@Override
	public EntityManager getEntityManager() {
		return saeContext;
	}
	
	/**
	 * JPQL over Pontuacao filtered on codigoEstudoSocioEconomico; the id is bound as a named
	 * parameter and all matching rows are returned without paging.
	 */
	public List<Pontuacao> buscarPorIdEstudo(Integer idEstudo) {
		StringBuilder SQL = new StringBuilder("Select this from Pontuacao this WHERE");
		SQL.append(" codigoEstudoSocioEconomico =:codigoEstudoSocioEconomico");
		return getEntityManager().createQuery(SQL.toString()).setParameter("codigoEstudoSocioEconomico", idEstudo).getResultList();
	}
}
