/*
 * Creates a work plan for an inscription and checks that find adds the student's name. It then
 * reads, updates and deletes the plan. It also checks validaAluno, which accepts one registration
 * number and answers another with 400 and an errors body.
 */
package br.unb.academico.sipic;

import static br.unb.Bus.call;
import static br.unb.Bus.text;
import static br.unb.Bus.url;
import static br.unb.academico.sipic.Sipic.objeto;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.jdbc.Sql;

import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
@Sql("/sipic/dados.sql")
class PlanoTrabalhoFacadeTest {

	@Test
	void planoDeTrabalhoDoAluno() throws Exception {
		int inscricao = Sipic.inscricao(9201);
		int id = Sipic.plano(inscricao);

		String lista = text(call("GET", "/PlanoTrabalhoFacade/find?filter=" + url("{\"ptrInsCodigo\":" + inscricao + "}"), null));
		// The insert sent only codes, so nomeAluno must be filled in by the query.
		assertTrue(lista.contains("\"nomeAluno\":\"João Aluno\""), lista);
		assertEquals(inscricao, objeto(call("GET", "/PlanoTrabalhoFacade/findById/" + id, null)).get("ptrInsCodigo").getAsInt());
		// Sending the unchanged ptrInsCodigo must still be accepted with status 200.
		assertEquals(200, call("PUT", "/PlanoTrabalhoFacade/update/" + id, "{\"ptrInsCodigo\":" + inscricao + "}").statusCode());

		assertEquals("true", text(call("GET", "/PlanoTrabalhoFacade/validaAluno/190012345", null)));
		HttpResponse<byte[]> recusado = call("GET", "/PlanoTrabalhoFacade/validaAluno/180000000", null);
		assertEquals(400, recusado.statusCode());
		// The rejection is a 400 carrying this exact message.
		assertEquals("{\"errors\":[\"Aluno não pode ser inscrito na bolsa.\"]}", text(recusado));

		assertEquals("true", text(call("DELETE", "/PlanoTrabalhoFacade/delete/" + id, null)));
		assertEquals("[]", text(call("GET", "/PlanoTrabalhoFacade/find?filter=" + url("{\"ptrInsCodigo\":" + inscricao + "}"), null)));
	}
}
