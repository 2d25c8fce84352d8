/*
 * Integration test that seeds HPeriodo rows and queries HPeriodoFacade with a filter and a sort,
 * comparing the complete JSON answer.
 */
package br.unb.academico;

import static br.unb.Bus.call;
import static br.unb.Bus.text;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class HPeriodoFacadeTest {

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void disciplinasDoAlunoNoPeriodo() throws Exception {
		jdbc.update("INSERT INTO HPeriodo VALUES (36001, 20231, 113034, 'A', 'SS', 1, 100), (36001, 20231, 116319, 'B', 'MM', 1, 75),"
				+ " (36002, 20231, 113034, 'A', 'MS', 1, 90)");
		// The filter {"matricula":36001} drops the 36002 row. Sorting by disciplina desc puts
		// 116319 before 113034. The exact text also fixes the attribute names and their order.
		assertEquals("[{\"matricula\":36001,\"periodo\":20231,\"disciplina\":116319,\"turma\":\"B\",\"mencao\":\"MM\",\"etapa\":1,\"frequencia\":75},"
				+ "{\"matricula\":36001,\"periodo\":20231,\"disciplina\":113034,\"turma\":\"A\",\"mencao\":\"SS\",\"etapa\":1,\"frequencia\":100}]",
				text(call("GET", "/HPeriodoFacade/find?filter=%7B%22matricula%22%3A36001%7D&sort=disciplina%20desc", null)));
	}
}
