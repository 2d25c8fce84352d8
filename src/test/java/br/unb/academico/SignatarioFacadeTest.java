/*
 * Creates two diploma signers through SignatarioFacade and exercises find with a filter and a
 * sort, a partial update, and delete. The ids returned by the inserts drive every later call, so
 * the order of the steps matters.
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
class SignatarioFacadeTest {

	@Test
	void signatariosDoDiploma() throws Exception {
		int reitora = id(text(call("POST", "/SignatarioFacade/insert", "{\"sdiSignerRole\":\"Reitor\",\"sdiArquivo\":\"r.png\",\"sdiSexo\":2,\"sdiCargo\":1,\"sdiNome\":\"Márcia\"}")));
		int decano = id(text(call("POST", "/SignatarioFacade/insert", "{\"sdiSignerRole\":\"Decano\",\"sdiArquivo\":\"d.png\",\"sdiSexo\":1,\"sdiCargo\":2,\"sdiNome\":\"Diego\"}")));
		// The sdiCargo filter keeps only the two inserted signers. Sorting by sdiNome puts Diego
		// before Márcia.
		assertTrue(text(call("GET", "/SignatarioFacade/find?filter=%7B%22sdiCargo__in%22%3A%5B1%2C2%5D%7D&sort=sdiNome", null)).matches("\\[.*Diego.*Márcia[^\\]]*\\]"));
		// The update sends only sdiNome, yet the response still carries the original sdiSignerRole
		// right after the code, so fields left out of the update keep their values.
		assertTrue(text(call("PUT", "/SignatarioFacade/update/" + decano, "{\"sdiNome\":\"Diego Alves\"}")).contains("\"sdiCodigo\":" + decano + ",\"sdiSignerRole\":\"Decano\""));
		assertTrue(text(call("GET", "/SignatarioFacade/find?filter=%7B%22sdiNome%22%3A%22Diego%20Alves%22%7D", null)).contains("d.png"));
		assertEquals("true", text(call("DELETE", "/SignatarioFacade/delete/" + reitora, null)));
		// The á is sent percent-encoded as UTF-8 bytes. After the delete, the name filter finds
		// nothing and returns an empty array.
		assertEquals("[]", text(call("GET", "/SignatarioFacade/find?filter=%7B%22sdiNome%22%3A%22M%C3%A1rcia%22%7D", null)));
	}
}
