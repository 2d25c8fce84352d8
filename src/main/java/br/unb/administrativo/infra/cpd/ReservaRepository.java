/*
 * Stores room reservations through the service_context EntityManager and finds those that collide
 * with a requested time window in one room.
 */
package br.unb.administrativo.infra.cpd;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.cpd.Reserva;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class ReservaRepository extends EmsRepository<Reserva> {
	 

	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	public EntityManager getEntityManager() {
		return serviceContext;  
	}

	public Class<Reserva> getClassOfModel() {
		return Reserva.class;	 	}
	
	public List<Reserva> listarReserva(Date dataHoraInicio ,  Date dataHoraFim, Integer codigoSala) 
	{
		StringBuilder sql = new StringBuilder("Select res from Reserva res WHERE ");
		
		// Two intervals overlap when each starts before the other ends; the strict comparisons let
		// a reservation ending at 10:00 sit next to one starting at 10:00 without being returned.
		sql.append(" dataHoraInicio < :dataHoraFim ");
		sql.append(" And dataHoraFim > :dataHoraInicio ");
		sql.append(" And codigoSala = :codigoSala ");
		

		return getEntityManager()
				.createQuery(sql.toString())
				.setParameter("dataHoraInicio"         	  , dataHoraInicio)
				.setParameter("dataHoraFim"          , dataHoraFim)
				.setParameter("codigoSala"          , codigoSala)
		        .getResultList();   
	}

}
