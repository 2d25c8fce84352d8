/*
 * Seeds vw_Boleto with two contracts of one tenant and one contract of another. It then checks
 * find's filter, descending sort and limit, and that the JSON keys keep the view's column names.
 */
package br.unb.administrativo.sgi;

import static br.unb.Bus.call;
import static br.unb.Bus.text;
import static br.unb.Bus.url;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class BoletoFacadeTest {

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void contratosListados() throws Exception {
		jdbc.update("MERGE INTO vw_Boleto KEY (Contrato) VALUES (8001, 801, 'Ana Inquilina', '80011122233', ''), (8002, 801, 'Ana Inquilina', '80011122233', ''), (8003, 802, 'Outro', '80099999999', '')");
		// The CPF filter matches contracts 8001 and 8002, and sorting by Contrato descending with
		// limit 1 leaves 8002 alone.
		assertEquals("[{\"Inquilino\":801,\"CPF\":\"80011122233\",\"Contrato\":8002,\"Nome\":\"Ana Inquilina\",\"CGC\":\"\"}]",
				text(call("GET", "/BoletoFacade/find?filter=" + url("{\"CPF\":\"80011122233\"}") + "&sort=Contrato%20desc&limit=1", null)));
		// Splitting on 'Contrato' gives one piece more than the number of occurrences, so
		// subtracting one counts the rows: two for tenant 801.
		assertEquals(2, text(call("GET", "/BoletoFacade/find?filter=" + url("{\"Inquilino\":801}"), null)).split("Contrato").length - 1);
	}
}
