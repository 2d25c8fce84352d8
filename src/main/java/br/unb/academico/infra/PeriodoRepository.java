/*
 * Reads period rows from the BDSiac.dbo.Periodo table with native SQL on the EntityManager
 * injected for the service_context unit, which getEntityManager hands to the EmsRepository base
 * along with the Periodo model class. The four queries select the same eight columns and map each
 * row to Periodo. They differ only in the PerNivel value (1 or 2) and in whether rows are limited
 * to PerAtual = 1, and each sorts by PerPeriodo.
 */
package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.unb.academico.model.Periodo;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class PeriodoRepository extends EmsRepository<Periodo> {

	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	@Override
	public EntityManager getEntityManager() {
		return serviceContext;
	}

	@Override
	public Class<Periodo> getClassOfModel() {
		return Periodo.class;
	}
	
	public List<Periodo> getPeriodoGraduacao(){
		StringBuilder sql = new StringBuilder("select PerPeriodo, PerNivel, PerDtInicio, PerDtFim, PerDtIniAula, PerDtFimAula, PerAtual, PerQtdDiasLetivos FROM BDSiac.dbo.Periodo ")
				.append("WHERE PerNivel = 1 ")
				.append("ORDER BY PerPeriodo ");
		
		// The native query is mapped to Periodo.class, so the selected column names must match the
		// entity's mapping, and no matching rows gives an empty list rather than null.
		return this.getEntityManager().createNativeQuery(sql.toString(), Periodo.class).getResultList();
	}
	
	public List<Periodo> getPeriodoPos(){
		StringBuilder sql = new StringBuilder("select PerPeriodo, PerNivel, PerDtInicio, PerDtFim, PerDtIniAula, PerDtFimAula, PerAtual, PerQtdDiasLetivos FROM BDSiac.dbo.Periodo ")
				.append("WHERE PerNivel = 2 ")
				.append("ORDER BY PerPeriodo ");
		
		return this.getEntityManager().createNativeQuery(sql.toString(), Periodo.class).getResultList();
	}
	
	public List<Periodo> getPeriodoGraduacaoAtual(){
		// This is getPeriodoGraduacao with PerAtual = 1 added, and it still returns a list, so
		// zero or several flagged rows are both possible.
		StringBuilder sql = new StringBuilder("select PerPeriodo, PerNivel, PerDtInicio, PerDtFim, PerDtIniAula, PerDtFimAula, PerAtual, PerQtdDiasLetivos FROM BDSiac.dbo.Periodo ")
				.append("WHERE PerNivel = 1 ")
				.append(" AND PerAtual = 1 ")
				.append("ORDER BY PerPeriodo ");
		
		return this.getEntityManager().createNativeQuery(sql.toString(), Periodo.class).getResultList();
	}
	
	public List<Periodo> getPeriodoPosAtual(){
		StringBuilder sql = new StringBuilder("select PerPeriodo, PerNivel, PerDtInicio, PerDtFim, PerDtIniAula, PerDtFimAula, PerAtual, PerQtdDiasLetivos FROM BDSiac.dbo.Periodo ")
				.append("WHERE PerNivel = 2 ")
				.append(" AND PerAtual = 1 ")
				.append("ORDER BY PerPeriodo ");
		
		return this.getEntityManager().createNativeQuery(sql.toString(), Periodo.class).getResultList();
	}

}
