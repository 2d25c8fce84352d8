/*
 * Reads a restaurant user's balance and identity through PessoaRUFacade. One price group, one
 * student row with a sale and an E transaction, and one staff row are seeded. The test checks that
 * the balance nets the quantities and prices them at the group value. A student id, a staff id and
 * an unknown id are then looked up.
 */
package br.unb.administrativo.ru;

import static br.unb.Bus.call;
import static br.unb.Bus.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class PessoaRUFacadeTest {

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void pessoaESaldoLidos() throws Exception {
		// GrpDataFim is NULL and the group is priced at 2.50. Its row is picked up below by its
		// description.
		jdbc.update("INSERT INTO TB_Grupo (GrpDescricao, GrpValor, GrpDataFim) VALUES ('Grupo Teste Saldo', 2.50, NULL)");
		jdbc.update("INSERT INTO VW_SIGRAAtivos VALUES (190000401, '190000401', 'Bia Aluna', 'Universal', 1, NULL, 2)");
		// Inserts two rows for the student in one statement: type V with quantity 8 and type E
		// with quantity 2.
		jdbc.update("INSERT INTO TB_Venda (VenTipoTransacao, VenTipoUsuario, VenMatricula, VenDataHora, VenQuantidade, VenCodigoGrupo) "
				+ "SELECT t, 'A', '190000401', GETDATE(), q, GrpCodigo FROM TB_Grupo, (VALUES ('V', 8), ('E', 2)) v(t, q) WHERE GrpDescricao = 'Grupo Teste Saldo'");
		// The staff row maps the key 7401 to the id 1074 that getPessoaRU returns for it.
		jdbc.update("INSERT INTO VW_SIPESDados VALUES (7401, 1074, 'Caio Servidor')");

		// 8 − 2 = 6 units remain, and 6 × 2.50 = 15.0.
		assertTrue(text(call("GET", "/PessoaRUFacade/getSaldo/190000401", null)).startsWith("{\"quantidade\":6,\"valor\":15.0,"));
		assertTrue(text(call("GET", "/PessoaRUFacade/getPessoaRU/190000401", null)).startsWith("{\"id\":190000401,\"nome\":\"Bia Aluna\",\"tipoUsuario\":\"A\",\"saldo\":{\"quantidade\":6"));
		// A key found only in the staff view comes back with tipoUsuario F and the id from the
		// view, 1074.
		assertTrue(text(call("GET", "/PessoaRUFacade/getPessoaRU/7401", null)).startsWith("{\"id\":1074,\"nome\":\"Caio Servidor\",\"tipoUsuario\":\"F\""));
		// 7499 is in neither view, so the lookup gives 404.
		assertEquals(404, call("GET", "/PessoaRUFacade/getPessoaRU/7499", null).statusCode());
	}
}
