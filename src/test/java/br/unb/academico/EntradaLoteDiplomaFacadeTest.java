/*
 * Integration test of EntradaLoteDiplomaFacade over HTTP. It creates entries in two requests
 * through insert and preSalvarEntradaLoteDiploma, then checks lookup by requestId, filtering with
 * __in, sorting, partial update and delete.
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
class EntradaLoteDiplomaFacadeTest {

	@Test
	void entradasDoLote() throws Exception {
		int primeira = id(text(call("POST", "/EntradaLoteDiplomaFacade/insert",
				"{\"requestId\":34001,\"alumatricula\":34101,\"templateId\":1,\"status\":1,\"certificateIdentifier\":\"C-34101\"}")));
		// preSalvarEntradaLoteDiploma also answers with the stored entry, its id first.
		int segunda = id(text(call("POST", "/EntradaLoteDiplomaFacade/preSalvarEntradaLoteDiploma",
				"{\"requestId\":34001,\"alumatricula\":34102,\"templateId\":1,\"status\":1,\"certificateIdentifier\":\"C-34102\"}")));
		call("POST", "/EntradaLoteDiplomaFacade/insert", "{\"requestId\":34002,\"alumatricula\":34103,\"templateId\":2,\"status\":1}");
		assertTrue(text(call("GET", "/EntradaLoteDiplomaFacade/findByRequestId/34001", null)).matches("\\[.*C-34101.*C-34102[^\\]]*\\]"));
		// The filter decodes to {"requestId__in":[34001,34002]}. Sorting by alumatricula desc
		// gives 34103, 34102, 34101.
		assertTrue(text(call("GET", "/EntradaLoteDiplomaFacade/find?filter=%7B%22requestId__in%22%3A%5B34001%2C34002%5D%7D&sort=alumatricula%20desc", null))
				.matches("\\[.*34103.*34102.*34101[^\\]]*\\]"));
		// The PUT sends only templateId, and findById confirms the change was stored.
		assertTrue(text(call("PUT", "/EntradaLoteDiplomaFacade/update/" + segunda, "{\"templateId\":3}")).contains("\"templateId\":3"));
		assertTrue(text(call("GET", "/EntradaLoteDiplomaFacade/findById/" + segunda, null)).contains("\"templateId\":3"));
		assertEquals("true", text(call("DELETE", "/EntradaLoteDiplomaFacade/delete/" + primeira, null)));
		assertEquals("null", text(call("GET", "/EntradaLoteDiplomaFacade/findById/" + primeira, null)));
	}
}
