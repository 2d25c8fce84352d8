/*
 * Checks the family-member endpoints from start to finish. A student from SaeDados gets a study,
 * and both of her member answers are linked to it. The links are then listed by study and read by
 * id, and one link is deleted. Finally the test checks that the deletion removed the member's
 * answer row and that a find with no filter is refused.
 */
package br.unb.administrativo.sae;

import static br.unb.Bus.call;
import static br.unb.Bus.id;
import static br.unb.Bus.text;
import static br.unb.Bus.url;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class GrupoFamiliarFacadeTest {

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void membrosIncluidosListadosEExcluidos() throws Exception {
		SaeDados.Aluno bia = SaeDados.aluno(jdbc, "Bia Grupo", 3000.0);
		int estudo = SaeDados.estudo(bia);
		// The link id is kept because findById and delete below address the link. The body read
		// back instead carries the answer id membro1.
		int maria = id(text(call(bia.usuario, "POST", "/GrupoFamiliarFacade/insert", "{\"codigoEstudoSocioEconomico\":" + estudo
				+ ",\"respostaQuestionarioGrupoFamiliar\":" + bia.membro1 + "}")));
		call(bia.usuario, "POST", "/GrupoFamiliarFacade/insert", "{\"codigoEstudoSocioEconomico\":" + estudo + ",\"respostaQuestionarioGrupoFamiliar\":" + bia.membro2 + "}");

		String membros = text(call(bia.usuario, "GET", "/GrupoFamiliarFacade/find?filter=" + url("{\"codigoEstudoSocioEconomico\":" + estudo + "}"), null));
		assertTrue(membros.contains("\"nomeMembro\":\"Maria Souza\"") && membros.contains("\"nomeMembro\":\"José Souza\""), membros);
		assertTrue(text(call(bia.usuario, "GET", "/GrupoFamiliarFacade/findById/" + maria, null)).contains("\"respostaQuestionarioGrupoFamiliar\":" + bia.membro1));

		assertEquals("true", text(call(bia.usuario, "DELETE", "/GrupoFamiliarFacade/delete/" + maria, null)));
		// This counts TB_Resposta rows with the first member's answer id. Zero shows that deleting
		// the link removed the underlying answer too.
		assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM TB_Resposta WHERE ResCodigo = ?", Integer.class, bia.membro1));
		// A find with no filter parameter is refused with a JSON errors array rather than listing
		// every member.
		assertEquals("{\"errors\":[\"Filtro não pode ser null para essa consulta.\"]}", text(call(bia.usuario, "GET", "/GrupoFamiliarFacade/find", null)));
	}
}
