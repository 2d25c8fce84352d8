/*
 * Checks that an appeal evaluation takes its question and work plan from the evaluation it points
 * at. The insert sends only the appeal assignment, the original evaluation, a value and a
 * justification. Yet the stored record reports question 9125 and the plan that the original
 * evaluation used. The test then lists, updates and deletes the appeal evaluation, and deletes it
 * a second time to check the error for a missing record.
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
class AvaliacaoRecursoFacadeTest {

	@Test
	void avaliacaoDoRecursoHerdaAPerguntaAvaliada() throws Exception {
		int inscricao = Sipic.inscricao(9601);
		int plano = Sipic.plano(inscricao);
		int avaliador = Sipic.avaliador();
		// This evaluation is of a plan question, so its plan code is not null and can be checked
		// on the appeal evaluation.
		int avaliacao = Sipic.avaliacao(Sipic.atribuicao(inscricao, avaliador), 9125, plano, 6);
		int recurso = objeto(call("POST", "/AtribuicaoRecursoFacade/insert", "{\"aReInsCodigo\":" + inscricao + ",\"aReAvaCodigo\":" + avaliador + "}"))
				.get("id").getAsInt();

		int id = objeto(call("POST", "/AvaliacaoRecursoFacade/insert", "{\"avrAtrCodigo\":" + recurso + ",\"avrAvlCodigo\":" + avaliacao
				+ ",\"avrValor\":8,\"avrJustificativa\":\"Recurso aceito\"}")).get("id").getAsInt();
		JsonObject lida = objeto(call("GET", "/AvaliacaoRecursoFacade/findById/" + id, null));
		// avrPerCodigo and avrPTrCodigo were never sent, so they must have been copied from
		// evaluation avaliacao.
		assertEquals(9125, lida.get("avrPerCodigo").getAsInt());
		assertEquals(plano, lida.get("avrPTrCodigo").getAsInt());
		String lista = text(call("GET", "/AvaliacaoRecursoFacade/find?filter=" + url("{\"avrAtrCodigo\":" + recurso + "}"), null));
		assertTrue(lista.contains("\"avrPerCodigo\":9125") && lista.contains("Recurso aceito"), lista);
		// The integer 9 sent is read back as the double 9.0.
		assertEquals(9.0, objeto(call("PUT", "/AvaliacaoRecursoFacade/update/" + id, "{\"avrValor\":9}")).get("avrValor").getAsDouble());

		assertEquals("true", text(call("DELETE", "/AvaliacaoRecursoFacade/delete/" + id, null)));
		// Deleting the same id again gets an errors body with this exact message, not a second
		// true.
		assertEquals("{\"errors\":[\"Código da Avaliacao não encontrado.\"]}", text(call("DELETE", "/AvaliacaoRecursoFacade/delete/" + id, null)));
		assertEquals("[]", text(call("GET", "/AvaliacaoRecursoFacade/find?filter=" + url("{\"avrAtrCodigo\":" + recurso + "}"), null)));
	}
}
