/*
 * Inserts three Periodo rows directly with JdbcTemplate, bypassing the services. It then checks
 * that the PeriodoFacade queries split them by perNivel: rows with level 1 appear in the graduacao
 * answers and the row with level 2 in the pos answers. The "Atual" variants must each return one
 * period.
 */
package br.unb.academico;

import static br.unb.Bus.call;
import static br.unb.Bus.text;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class PeriodoFacadeTest {

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void periodosPorNivel() throws Exception {
		jdbc.update("INSERT INTO Periodo VALUES (38222, 1, '2022-08-01', '2022-12-20', NULL, NULL, 0, 100), (38231, 1, '2023-03-01', '2023-07-20', NULL, NULL, 1, 100),"
				+ " (38232, 2, '2023-03-01', '2023-07-31', NULL, NULL, 1, 110)");
		// (?s) lets .* match across line breaks. The order of the two codes in the pattern
		// requires 38222 to be listed before 38231.
		assertTrue(text(call("GET", "/PeriodoFacade/getPeriodoGraduacao", null)).matches("(?s).*\"perPeriodo\":38222.*\"perPeriodo\":38231.*"));
		String pos = text(call("GET", "/PeriodoFacade/getPeriodoPos", null));
		// The start date must be serialized as a date-time at midnight. The level-1 period 38231
		// must not appear in the pos list; the assertion prints the body when it fails.
		assertTrue(pos.contains("\"perPeriodo\":38232,\"perNivel\":2,\"perDtInicio\":\"2023-03-01T00:00:00\"") && !pos.contains("38231"), pos);
		String atual = text(call("GET", "/PeriodoFacade/getPeriodoGraduacaoAtual", null));
		// Both graduacao rows have level 1, but only 38231 may come back as the current one.
		assertTrue(atual.contains("38231") && !atual.contains("38222"), atual);
		assertTrue(text(call("GET", "/PeriodoFacade/getPeriodoPosAtual", null)).contains("\"perPeriodo\":38232"));
	}
}
