/*
 * Exercises the ReservaFacade endpoints through the bus and its room-booking rules. Bookings are
 * created, listed by room with start time descending, updated and deleted. A booking overlapping
 * another on the same room is refused, while the same slot in another room, or one starting
 * exactly when the earlier one ends, is accepted. An end before the start, or a missing start, is
 * refused with one or two messages.
 */
package br.unb.administrativo.cpd;

import static br.unb.Bus.call;
import static br.unb.Bus.text;
import static br.unb.Bus.url;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class ReservaFacadeTest {

	/**
	 * Each test uses its own room codes (501 to 504), so bookings of one test never overlap those
	 * of another.
	 */
	private static String reserva(int sala, String inicio, String fim) {
		return "{\"dataHoraInicio\":\"" + inicio + "\",\"dataHoraFim\":\"" + fim + "\",\"motivo\":\"Reunião\",\"responsavel\":\"Carla\",\"codigoSala\":" + sala + "}";
	}

	@Test
	void reservasCriadasListadasAlteradasEApagadas() throws Exception {
		String a = text(call("POST", "/ReservaFacade/insert", reserva(501, "2030-03-10 09:00:00", "2030-03-10 11:00:00")));
		call("POST", "/ReservaFacade/insert", reserva(501, "2030-03-10 14:00:00", "2030-03-10 16:00:00"));
		String id = a.replaceAll(".*\"id\":(\\d+).*", "$1");

		String lista = text(call("GET", "/ReservaFacade/find?filter=" + url("{\"codigoSala\":501}") + "&sort=dataHoraInicio%20desc", null));
		// Listed times carry a T between date and time, unlike the space sent on insert. With
		// start descending, the 14:00 booking must precede the 09:00 one.
		assertTrue(lista.indexOf("T14:00") < lista.indexOf("T09:00") && lista.indexOf("T14:00") > 0, lista);

		assertEquals(200, call("PUT", "/ReservaFacade/update/" + id, "{\"motivo\":\"Conselho\"}").statusCode());
		assertTrue(text(call("GET", "/ReservaFacade/findById/" + id, null)).contains("Conselho"));

		assertEquals("true", text(call("DELETE", "/ReservaFacade/delete/" + id, null)));
		assertTrue(!text(call("GET", "/ReservaFacade/find?filter=" + url("{\"codigoSala\":501}"), null)).contains("T09:00"));
	}

	@Test
	void reservaSobrepostaRecusada() throws Exception {
		assertEquals(200, call("POST", "/ReservaFacade/insert", reserva(502, "2031-05-02 09:00:00", "2031-05-02 11:00:00")).statusCode());
		// A 10:00–12:00 booking overlaps the accepted 09:00–11:00 one in room 502 by one hour.
		HttpResponse<byte[]> sobreposta = call("POST", "/ReservaFacade/insert", reserva(502, "2031-05-02 10:00:00", "2031-05-02 12:00:00"));
		assertEquals(400, sobreposta.statusCode());
		assertEquals("{\"errors\":[\"Neste período já existe Reserva para Sala.\"]}", text(sobreposta));
		// The same slot is accepted in room 504, so the overlap check is per room.
		assertEquals(200, call("POST", "/ReservaFacade/insert", reserva(504, "2031-05-02 10:00:00", "2031-05-02 12:00:00")).statusCode());
		// Starting at 11:00, exactly when the first booking ends, is accepted, so touching
		// intervals do not count as overlapping.
		assertEquals(200, call("POST", "/ReservaFacade/insert", reserva(502, "2031-05-02 11:00:00", "2031-05-02 12:00:00")).statusCode());
	}

	@Test
	void reservaQueTerminaAntesDeComecarRecusada() throws Exception {
		HttpResponse<byte[]> invertida = call("POST", "/ReservaFacade/insert", reserva(503, "2032-01-10 11:00:00", "2032-01-10 09:00:00"));
		assertEquals(400, invertida.statusCode());
		assertEquals("{\"errors\":[\"A Data e Hora do Fim do período para a reserva da Sala deve ser maior que a a Data e Hora de início.\"]}", text(invertida));
		// Without dataHoraInicio, both messages come back in this order: the missing start first,
		// then the end-after-start rule, which also fails when there is no start.
		HttpResponse<byte[]> semInicio = call("POST", "/ReservaFacade/insert", "{\"dataHoraFim\":\"2032-01-10 09:00:00\",\"motivo\":\"Reunião\",\"responsavel\":\"Carla\",\"codigoSala\":503}");
		assertEquals(400, semInicio.statusCode());
		assertEquals("{\"errors\":[\"Informe a Data e Hora de Início do período para a reserva da Sala.\",\"A Data e Hora do Fim do período para a reserva da Sala deve ser maior que a a Data e Hora de início.\"]}", text(semInicio));
	}
}
