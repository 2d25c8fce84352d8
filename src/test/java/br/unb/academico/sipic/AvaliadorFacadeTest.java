/*
 * Creates an evaluator for person 9102 and checks how its department (lotação) is resolved. The
 * resolved name appears as departamentoString in find results and under objGenerico.lotacao in
 * getLotacao. A code with no department gives a 400 with an errors body. The test then deactivates
 * and deletes the evaluator.
 */
package br.unb.academico.sipic;

import static br.unb.Bus.call;
import static br.unb.Bus.text;
import static br.unb.Bus.url;
import static br.unb.academico.sipic.Sipic.objeto;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.jdbc.Sql;

import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
@Sql("/sipic/dados.sql")
class AvaliadorFacadeTest {

	@Test
	void avaliadorComLotacao() throws Exception {
		int id = Sipic.avaliador();

		String lista = text(call("GET", "/AvaliadorFacade/find?filter=" + url("{\"avaCodigo\":" + id + "}"), null));
		assertTrue(lista.contains("\"departamentoString\":\"Instituto de Física\""), lista);
		// Sipic.avaliador always uses person 9102, the same value passed in this path.
		assertEquals("Instituto de Física", objeto(call("GET", "/AvaliadorFacade/getLotacao/9102", null))
				.getAsJsonObject("objGenerico").get("lotacao").getAsString());
		HttpResponse<byte[]> semLotacao = call("GET", "/AvaliadorFacade/getLotacao/55555", null);
		// Status and body are both checked, so the service must reject the request, not just
		// return an empty value.
		assertEquals(400, semLotacao.statusCode());
		assertEquals("{\"errors\":[\"Lotação não encontrada.\"]}", text(semLotacao));

		assertFalse(objeto(call("PUT", "/AvaliadorFacade/update/" + id, "{\"avaAtivo\":false}")).get("avaAtivo").getAsBoolean());
		// This evaluator has no evaluations, so the delete succeeds; SipicRegrasTest shows the
		// opposite case.
		assertEquals("true", text(call("DELETE", "/AvaliadorFacade/delete/" + id, null)));
	}
}
