/*
 * Exercises the InformacoesContatoFacade CRUD endpoints through the bus, and its duplicate check.
 * One test creates two contacts, lists them by a matricula pattern sorted by name, then updates
 * and deletes one. The other shows that a repeated matricula on insert, or a repeated cpf on
 * update, is refused with a 400 and one error message.
 */
package br.unb.administrativo.cpd;

import static br.unb.Bus.call;
import static br.unb.Bus.id;
import static br.unb.Bus.text;
import static br.unb.Bus.url;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class InformacoesContatoFacadeTest {

	@Test
	void contatosCriadosListadosAlteradosEApagados() throws Exception {
		String a = text(call("POST", "/InformacoesContatoFacade/insert", "{\"nome\":\"Suporte\",\"matricula\":\"61001\",\"cpf\":\"61000000001\"}"));
		call("POST", "/InformacoesContatoFacade/insert", "{\"nome\":\"Secretaria\",\"matricula\":\"61002\",\"cpf\":\"61000000002\"}");
		// The id is cut from the insert's JSON answer by a regex that keeps the digits after the
		// "id" key.
		String id = a.replaceAll(".*\"id\":(\\d+).*", "$1");

		String lista = text(call("GET", "/InformacoesContatoFacade/find?filter=" + url("{\"matricula__like\":\"6100\"}") + "&sort=nome", null));
		// Sorted by nome, Secretaria must come before Suporte. The > 0 check also rules out a
		// missing Secretaria, whose indexOf would be -1 and would otherwise pass the first
		// comparison.
		assertTrue(lista.indexOf("Secretaria") < lista.indexOf("Suporte") && lista.indexOf("Secretaria") > 0, lista);

		assertEquals(200, call("PUT", "/InformacoesContatoFacade/update/" + id, "{\"nome\":\"Suporte do CPD\"}").statusCode());
		assertTrue(text(call("GET", "/InformacoesContatoFacade/findById/" + id, null)).contains("Suporte do CPD"));
		assertEquals("true", text(call("DELETE", "/InformacoesContatoFacade/delete/" + id, null)));
	}

	@Test
	void contatoComMatriculaRepetidaRecusado() throws Exception {
		call("POST", "/InformacoesContatoFacade/insert", "{\"nome\":\"Fulano\",\"matricula\":\"62001\",\"cpf\":\"62000000001\"}");
		// This uses the same matricula, 62001, as the first contact but a different cpf, so the
		// matricula alone triggers the refusal.
		HttpResponse<byte[]> repetido = call("POST", "/InformacoesContatoFacade/insert", "{\"nome\":\"Outro\",\"matricula\":\"62001\",\"cpf\":\"62000000002\"}");
		assertEquals(400, repetido.statusCode());
		assertEquals("{\"errors\":[\"Já existe um Contato com essas informações.\"]}", text(repetido));
		String outro = text(call("POST", "/InformacoesContatoFacade/insert", "{\"nome\":\"Beltrano\",\"matricula\":\"62002\",\"cpf\":\"62000000003\"}"));
		// The cpf of the contact just made is changed to the first contact's cpf, so the duplicate
		// check also runs on update and gives the same message.
		HttpResponse<byte[]> alterado = call("PUT", "/InformacoesContatoFacade/update/" + id(outro), "{\"cpf\":\"62000000001\"}");
		assertEquals(400, alterado.statusCode());
		assertEquals("{\"errors\":[\"Já existe um Contato com essas informações.\"]}", text(alterado));
	}
}
