/*
 * Builds an inscription with one work plan and one assignment, then reads the question lists that
 * AvaliacaoFacade serves for the edital part and the plan part. It records answers to all seven
 * required questions, so validarConcluir accepts the inscription. It then reads, updates and
 * deletes an evaluation and checks the result views. Each answer goes through Sipic.avaliacao,
 * which passes null as the plan for edital questions.
 */
package br.unb.academico.sipic;

import static br.unb.Bus.call;
import static br.unb.Bus.text;
import static br.unb.Bus.url;
import static br.unb.academico.sipic.Sipic.json;
import static br.unb.academico.sipic.Sipic.objeto;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.jdbc.Sql;

import com.google.gson.JsonArray;

import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
@Sql("/sipic/dados.sql")
class AvaliacaoFacadeTest {

	@Test
	void avaliacaoDoProjetoEDoPlano() throws Exception {
		int inscricao = Sipic.inscricao(9401);
		int plano = Sipic.plano(inscricao);
		int atribuicao = Sipic.atribuicao(inscricao, Sipic.avaliador());

		JsonArray edital = json(call("GET", "/AvaliacaoFacade/carregarEdital/" + inscricao, null)).getAsJsonArray();
		// The edital list holds four questions. Entry 1 is "Problema e objetivo", with a maximum
		// value of 10.
		assertEquals(4, edital.size());
		assertEquals("Problema e objetivo", edital.get(1).getAsJsonObject().get("textoPergunta").getAsString());
		assertEquals(10.0, edital.get(1).getAsJsonObject().get("valorMaximo").getAsDouble());
		JsonArray planos = json(call("GET", "/AvaliacaoFacade/carregarPlano/" + inscricao, null)).getAsJsonArray();
		assertEquals(1, planos.size());
		assertTrue(planos.get(0).toString().contains("\"textoPergunta\":\"Cronograma\""), planos.toString());

		// Three edital answers, for 9108 to 9110, with no plan, plus four plan answers make seven.
		// SipicRegrasTest shows that leaving out either group makes validarConcluir fail.
		int problema = Sipic.avaliacao(atribuicao, 9108, null, 8);
		Sipic.avaliacao(atribuicao, 9109, null, 4);
		Sipic.avaliacao(atribuicao, 9110, null, 5);
		for (int pergunta : new int[] { 9125, 9126, 9127, 9140 }) {
			Sipic.avaliacao(atribuicao, pergunta, plano, 5);
		}
		assertEquals("true", text(call("GET", "/AvaliacaoFacade/validarConcluir/" + inscricao, null)));

		assertEquals(9108, objeto(call("GET", "/AvaliacaoFacade/findById/" + problema, null)).get("avlPerCodigo").getAsInt());
		// 3 edital answers + 4 plan answers = 7 rows under this assignment.
		assertEquals(7, json(call("GET", "/AvaliacaoFacade/find?filter=" + url("{\"avlAtrCodigo\":" + atribuicao + "}"), null)).getAsJsonArray().size());
		assertEquals(9.5, objeto(call("PUT", "/AvaliacaoFacade/update/" + problema, "{\"avlValor\":9.5}")).get("avlValor").getAsDouble());

		String resultado = text(call("GET", "/AvaliacaoFacade/carregarEditalParaResultado/" + inscricao, null));
		// The updated 9.5 appears in the result view next to the question's unique name.
		assertTrue(resultado.contains("\"avlValor\":9.5") && resultado.contains("sipic_problema_objetivo"), resultado);
		String resultadoPlano = text(call("GET", "/AvaliacaoFacade/carregarPlanoParaResultado/" + inscricao, null));
		// None of the seven inserted answers has value 1.0 or a null justification, so this
		// sipic_ira_siac entry is produced by the result view itself.
		assertTrue(resultadoPlano.contains("\"nomeUnico\":\"sipic_ira_siac\"")
				&& resultadoPlano.contains("\"avlValor\":1.0,\"avlJustificativa\":null"), resultadoPlano);

		assertEquals("true", text(call("DELETE", "/AvaliacaoFacade/delete/" + problema, null)));
	}
}
