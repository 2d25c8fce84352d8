/*
 * Wires Trancamento to the EmsRepository base with the service_context EntityManager and adds one
 * query that filters by matricula, periodo and a fixed codigo of 10.
 */
package br.unb.academico.infra;

import br.erlangms.EmsRepository;
import br.unb.academico.model.Trancamento;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class TrancamentoRepository extends EmsRepository<Trancamento> {
	
	@PersistenceContext( unitName = "service_context")
	public EntityManager serviceContext;

	@Override
	public EntityManager getEntityManager() {
		return serviceContext;
	}

	@Override
	public Class<Trancamento> getClassOfModel() {
		return Trancamento.class;
	}
	
	public List<Trancamento> getTrancamentoPorMatriculaPeriodo(Integer matricula, Integer periodo) {
		// The arguments are written straight into the query text. For example, matricula 123 and
		// periodo 20201 give "... WHERE this.matricula = 123 AND this.periodo =  20201 AND
		// this.codigo = 10".
		StringBuilder sql = new StringBuilder("SELECT this FROM Trancamento this")
				.append(" WHERE this.matricula = " + matricula)
				.append(" AND this.periodo =  " + periodo)
				.append(" AND this.codigo = 10 ");

		// The same built text is passed as both arguments to the inherited createNamedQuery.
		Query q = this.createNamedQuery(sql.toString(), sql.toString());
		return q.getResultList();
	}

}
