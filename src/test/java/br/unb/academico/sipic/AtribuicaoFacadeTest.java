/*
 * Checks how an evaluator assignment drives its inscription's situacao. An inscription made by
 * Sipic.inscricao starts at 1, reads 4 once an assignment exists, and reads 2 after that
 * assignment is deleted. The evaluation recorded under the assignment disappears together with it.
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
class AtribuicaoFacadeTest {

	@Test
	void atribuicaoMudaASituacaoDaInscricao() throws Exception {
		int inscricao = Sipic.inscricao(9301);
		int avaliador = Sipic.avaliador();
		int id = Sipic.atribuicao(inscricao, avaliador);
		// Inserting the assignment by itself changes the inscription from 1 to 4.
		assertEquals(4, Sipic.situacao(inscricao));
		Sipic.avaliacao(id, 9108, null, 8);

		String lista = text(call("GET", "/AtribuicaoFacade/find?filter=" + url("{\"atrInsCodigo\":" + inscricao + "}"), null));
		assertTrue(lista.contains("\"atrAvaCodigo\":" + avaliador), lista);
		int outro = Sipic.avaliador();
		// The update response echoes the new evaluator code, which the test reads back as an int.
		assertEquals(outro, objeto(call("PUT", "/AtribuicaoFacade/update/" + id, "{\"atrAvaCodigo\":" + outro + "}")).get("atrAvaCodigo").getAsInt());

		assertEquals("true", text(call("DELETE", "/AtribuicaoFacade/delete/" + id, null)));
		// Deleting the assignment takes the situacao to 2, not back to 1, and leaves no evaluation
		// that points at the removed assignment.
		assertEquals(2, Sipic.situacao(inscricao));
		assertEquals("[]", text(call("GET", "/AvaliacaoFacade/find?filter=" + url("{\"avlAtrCodigo\":" + id + "}"), null)));
	}
}
