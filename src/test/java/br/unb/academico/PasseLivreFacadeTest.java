/*
 * Runs the PasseLivreFacade service end to end over the bus. The ids returned by the two insert
 * calls feed the later find, update, findById and delete calls, so the steps must run in the order
 * written. The second test checks that an insert without motivo gets back a validation error body
 * instead of a stored record.
 */
package br.unb.academico;

import static br.unb.Bus.call;
import static br.unb.Bus.id;
import static br.unb.Bus.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class PasseLivreFacadeTest {

	@Test
	void passesLivres() throws Exception {
		int ouvinte = id(text(call("POST", "/PasseLivreFacade/insert", "{\"codigoAluno\":37001,\"periodo\":20231,\"codigoPessoa\":10,\"motivo\":\"Ouvinte\"}")));
		int convenio = id(text(call("POST", "/PasseLivreFacade/insert", "{\"codigoAluno\":37002,\"periodo\":20232,\"codigoPessoa\":11,\"motivo\":\"Convênio\"}")));
		// The percent-encoded filter keeps only the two students just inserted. The descending
		// sort puts periodo 20232 first, so the pattern requires Convênio to come before Ouvinte
		// inside one JSON array.
		assertTrue(text(call("GET", "/PasseLivreFacade/find?filter=%7B%22codigoAluno__in%22%3A%5B37001%2C37002%5D%7D&sort=periodo%20desc", null)).matches("\\[.*Convênio.*Ouvinte[^\\]]*\\]"));
		assertTrue(text(call("PUT", "/PasseLivreFacade/update/" + ouvinte, "{\"motivo\":\"Mobilidade\"}")).contains("Mobilidade"));
		assertTrue(text(call("GET", "/PasseLivreFacade/findById/" + ouvinte, null)).contains("Mobilidade"));
		assertEquals("true", text(call("DELETE", "/PasseLivreFacade/delete/" + convenio, null)));
		// Once delete has answered true, findById on the removed id returns the literal text null,
		// not an error body.
		assertEquals("null", text(call("GET", "/PasseLivreFacade/findById/" + convenio, null)));
	}

	@Test
	void passeLivreSemMotivoRecusado() throws Exception {
		assertEquals("{\"errors\":[\"Informe o motivo.\"]}", text(call("POST", "/PasseLivreFacade/insert", "{\"codigoAluno\":37003,\"periodo\":20231,\"codigoPessoa\":10}")));
	}
}
