/*
 * Exercises the LocalFacade CRUD endpoints through the bus. Two places with the same projection
 * code are listed by that code with sigla descending; one is updated, then deleted and no longer
 * listed. Inserting the same place twice is refused with a 400 and an error list.
 */
package br.unb.administrativo.cpd;

import static br.unb.Bus.call;
import static br.unb.Bus.text;
import static br.unb.Bus.url;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class LocalFacadeTest {

	/**
	 * Builds an insert body for a place with the given sigla. Every other field is fixed, so
	 * places differ only in sigla and denomination, and all share projecaoCodigo 71, the value the
	 * listings filter on.
	 */
	private static String local(String sigla) {
		return "{\"sigla\":\"" + sigla + "\",\"denominacao\":\"Sala " + sigla + "\",\"internoExterno\":\"I\",\"salaAula\":true,\"extinto\":false,"
				+ "\"capacidade\":40,\"areaTotal\":60.5,\"valor\":0,\"codigoRespLocal\":\"1\",\"codigoRespPatrinomio\":\"2\","
				+ "\"projecaoCodigo\":71,\"tipoLocalCodigo\":1,\"localizacaoGeograficaCodigo\":1}";
	}

	@Test
	void locaisCriadosListadosAlteradosEApagados() throws Exception {
		String a = text(call("POST", "/LocalFacade/insert", local("BSA-101")));
		call("POST", "/LocalFacade/insert", local("BSA-102"));
		String id = a.replaceAll(".*\"id\":(\\d+).*", "$1");

		String lista = text(call("GET", "/LocalFacade/find?filter=" + url("{\"projecaoCodigo\":71}") + "&sort=sigla%20desc", null));
		// Descending sigla puts BSA-102 first, and the > 0 check fails if BSA-102 is missing.
		assertTrue(lista.indexOf("BSA-102") < lista.indexOf("BSA-101") && lista.indexOf("BSA-102") > 0, lista);

		assertEquals(200, call("PUT", "/LocalFacade/update/" + id, "{\"capacidade\":45}").statusCode());
		assertTrue(text(call("GET", "/LocalFacade/findById/" + id, null)).contains("\"capacidade\":45"));

		assertEquals("true", text(call("DELETE", "/LocalFacade/delete/" + id, null)));
		// After the delete, the same listing must no longer contain the deleted place.
		assertTrue(!text(call("GET", "/LocalFacade/find?filter=" + url("{\"projecaoCodigo\":71}"), null)).contains("BSA-101"));
	}

	@Test
	void localRepetidoRecusado() throws Exception {
		// The first insert of BSA-201 must succeed, so the 400 below can only come from the
		// repeat.
		assertEquals(200, call("POST", "/LocalFacade/insert", local("BSA-201")).statusCode());
		HttpResponse<byte[]> repetido = call("POST", "/LocalFacade/insert", local("BSA-201"));
		assertEquals(400, repetido.statusCode());
		assertEquals("{\"errors\":[\"Já existe um Local com essas informações.\"]}", text(repetido));
	}
}
