/*
 * Follows an appeal (recurso) assignment from insert to delete. The appeal counter is raised
 * first. Inserting the appeal assignment moves the inscription to situacao 8, and deleting it
 * returns the inscription to 7. The appeal evaluation linked to the assignment is removed with it.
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
class AtribuicaoRecursoFacadeTest {

	@Test
	void recursoAtribuidoEDesfeito() throws Exception {
		int inscricao = Sipic.inscricao(9501);
		int avaliador = Sipic.avaliador();
		int avaliacao = Sipic.avaliacao(Sipic.atribuicao(inscricao, avaliador), 9108, null, 6);
		// The counter is raised before the appeal assignment is inserted; on its own,
		// incrementarRecursos sets situacao 7, as InscricaoFacadeTest shows.
		call("POST", "/InscricaoFacade/incrementarRecursos/" + inscricao, null);

		// Like the other SIPIC inserts, this response exposes the new key under "id".
		int id = objeto(call("POST", "/AtribuicaoRecursoFacade/insert", "{\"aReInsCodigo\":" + inscricao + ",\"aReAvaCodigo\":" + avaliador + "}"))
				.get("id").getAsInt();
		assertEquals(8, Sipic.situacao(inscricao));
		// The appeal evaluation points both at the new appeal assignment and at the original
		// evaluation, the one with value 6.
		call("POST", "/AvaliacaoRecursoFacade/insert", "{\"avrAtrCodigo\":" + id + ",\"avrAvlCodigo\":" + avaliacao + ",\"avrValor\":7}");

		String lista = text(call("GET", "/AtribuicaoRecursoFacade/find?filter=" + url("{\"aReInsCodigo\":" + inscricao + "}"), null));
		assertTrue(lista.contains("\"aReAvaCodigo\":" + avaliador), lista);
		int outro = Sipic.avaliador();
		assertEquals(outro, objeto(call("PUT", "/AtribuicaoRecursoFacade/update/" + id, "{\"aReAvaCodigo\":" + outro + "}"))
				.get("aReAvaCodigo").getAsInt());

		assertEquals("true", text(call("DELETE", "/AtribuicaoRecursoFacade/delete/" + id, null)));
		// After the delete the situacao is 7, the value it had before the appeal assignment
		// existed.
		assertEquals(7, Sipic.situacao(inscricao));
		assertEquals("[]", text(call("GET", "/AvaliacaoRecursoFacade/find?filter=" + url("{\"avrAtrCodigo\":" + id + "}"), null)));
	}
}
