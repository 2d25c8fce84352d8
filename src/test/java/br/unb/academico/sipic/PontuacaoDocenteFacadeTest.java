/*
 * Inserts a teacher score, finds it by the pDoCodigo key returned by the insert, updates one field
 * and deletes it. The check on find is that rows are joined with the person's name.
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

import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
@Sql("/sipic/dados.sql")
class PontuacaoDocenteFacadeTest {

	@Test
	void pontuacaoComNomeDoDocente() throws Exception {
		// This insert returns its key as pDoCodigo, not as id like the SIPIC inserts.
		int id = objeto(call("POST", "/PontuacaoDocenteFacade/insert", "{\"pDoPesCodigoPessoa\":9101,\"pDoProducao\":7.5,\"pDoOrientacao\":3}"))
				.get("pDoCodigo").getAsInt();

		String lista = text(call("GET", "/PontuacaoDocenteFacade/find?filter=" + url("{\"pDoCodigo\":" + id + "}"), null));
		assertTrue(lista.contains("\"pDoProducao\":7.5") && lista.contains("\"pesNome\":\"Maria Docente\""), lista);
		// The integer 4 sent comes back as the double 4.0.
		assertEquals(4.0, objeto(call("PUT", "/PontuacaoDocenteFacade/update/" + id, "{\"pDoOrientacao\":4}")).get("pDoOrientacao").getAsDouble());

		assertEquals("true", text(call("DELETE", "/PontuacaoDocenteFacade/delete/" + id, null)));
		assertEquals("[]", text(call("GET", "/PontuacaoDocenteFacade/find?filter=" + url("{\"pDoCodigo\":" + id + "}"), null)));
	}
}
