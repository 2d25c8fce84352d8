/*
 * Takes one inscription through its life cycle over the bus: the empty template from inicializa,
 * creation with a plan, the three query styles, sending, the appeal counter and deletion. The
 * records of each step feed the next, and the situacao values checked depend on the earlier
 * updates.
 */
package br.unb.academico.sipic;

import static br.unb.Bus.call;
import static br.unb.Bus.text;
import static br.unb.Bus.url;
import static br.unb.academico.sipic.Sipic.objeto;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.jdbc.Sql;

import com.google.gson.JsonObject;

import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
@Sql("/sipic/dados.sql")
class InscricaoFacadeTest {

	@Test
	void inscricaoDoInicioAoRecurso() throws Exception {
		// No body is sent. The template comes back with insCodigoPessoa 1 and situacao 1.
		JsonObject nova = objeto(call("POST", "/InscricaoFacade/inicializa", null));
		assertEquals(1, nova.get("insCodigoPessoa").getAsInt());
		assertEquals(1, nova.get("situacao").getAsInt());

		int id = Sipic.inscricao(9101);
		Sipic.plano(id);
		String lista = text(call("GET", "/InscricaoFacade/find?filter=" + url("{\"insCodigoPessoa\":9101}"), null));
		// The list adds the edital name and the label Não Concluída for this inscription, which is
		// still at situacao 1.
		assertTrue(lista.contains("\"nomeEdital\":\"Edital ProIC 2019\"") && lista.contains("Não Concluída"), lista);
		String completo = text(call("GET", "/InscricaoFacade/findCompleto?filter=" + url("{\"id\":" + id + "}"), null));
		assertTrue(completo.contains("Cristais fotônicos") && completo.contains("Departamento de Física"), completo);
		// The edital and situacao values are JSON arrays written inside strings; the service
		// receives them as text such as "[9101]".
		String porResposta = text(call("GET", "/InscricaoFacade/findByRespostaItem?filter="
				+ url("{\"nome\":\"Maria\",\"edital\":\"[9101]\",\"situacao\":\"[1]\"}"), null));
		assertTrue(porResposta.contains("\"nomeProponente\":\"Maria Docente\"") && porResposta.contains("\"id\":" + id), porResposta);
		// With no filter at all, the new inscription is still returned.
		assertTrue(text(call("GET", "/InscricaoFacade/findByRespostaItem", null)).contains("\"id\":" + id));
		assertEquals("[]", text(call("GET", "/InscricaoFacade/findByRespostaItem?filter=" + url("{\"edital\":\"[9102]\"}"), null)));
		// Adding an area does not widen a query whose edital matches nothing; the answer stays
		// empty.
		assertEquals("[]", text(call("GET", "/InscricaoFacade/findByRespostaItem?filter=" + url("{\"edital\":\"[9102]\",\"area\":\"[9101]\"}"), null)));

		// The plan added earlier lets the change to situacao 2 be accepted; without a plan it
		// fails, as SipicRegrasTest shows.
		JsonObject enviada = objeto(call("PUT", "/InscricaoFacade/update/" + id, "{\"situacao\":2}"));
		assertEquals(2, enviada.get("situacao").getAsInt());
		assertEquals(1, objeto(call("POST", "/InscricaoFacade/incrementarRecursos/" + id, null)).get("insItensRecurso").getAsInt());
		assertEquals(7, Sipic.situacao(id));
		// Decrementing from 1 back to 0 sets situacao 6, not the 2 it had before the appeal.
		assertEquals(6, objeto(call("POST", "/InscricaoFacade/decrementarRecursos/" + id, null)).get("situacao").getAsInt());

		assertEquals("true", text(call("DELETE", "/InscricaoFacade/delete/" + id, null)));
		// A second delete of the same id answers 400.
		assertEquals(400, call("DELETE", "/InscricaoFacade/delete/" + id, null).statusCode());
	}
}
