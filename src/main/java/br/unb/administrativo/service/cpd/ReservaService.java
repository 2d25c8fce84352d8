/*
 * Spring service that forwards Reserva lookups, searches, writes and a time-window listing to the
 * repository from the AdministrativoInfra singleton. Only insert and update validate the entity
 * first.
 */
package br.unb.administrativo.service.cpd;

import br.unb.administrativo.infra.AdministrativoInfra;
import br.unb.administrativo.model.cpd.Reserva;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class ReservaService {
	
	public Reserva findById(Integer id) {
		return AdministrativoInfra.getInstance().getReservaRepository().findById(id);
	}
	
	public List<Reserva> find(String filtro, String fields, int limit_ini, int limit_fim, String sort) {
		return AdministrativoInfra.getInstance().getReservaRepository().find(filtro, fields, limit_ini, limit_fim, sort);	
	}
	
	public Reserva update(Reserva reserva){
		reserva.validar();
		return AdministrativoInfra.getInstance().getReservaRepository().update(reserva);
	}
	
	public Reserva insert(Reserva reserva){
		// validar runs before insert, so an entity that fails validation is not stored.
		reserva.validar();
		return AdministrativoInfra.getInstance().getReservaRepository().insert(reserva);
	}
	
	public boolean delete(Integer id) {
		return AdministrativoInfra.getInstance().getReservaRepository().delete(id);
	}
	
	/**
	 * The start date, end date and codigoSala are passed through unchanged, and how the bounds are
	 * matched is decided by the repository.
	 */
	public List<Reserva> listarReserva(Date dataHoraInicio, Date dataHoraFim, Integer codigoSala) {
		return AdministrativoInfra.getInstance().getReservaRepository().listarReserva(dataHoraInicio, dataHoraFim, codigoSala);	
	}

}
