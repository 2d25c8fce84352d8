package br.unb.administrativo.ru;

import static br.unb.Bus.call;
import static br.unb.Bus.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import br.unb.unbservicos.api.UnbServicosApplication;

/**
 * The tests share one database, so each test uses its own matricula.
 */
@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class ConsumoFacadeTest {

	@Autowired
	private JdbcTemplate jdbc;

	@BeforeEach
	void refeicaoAbertaEGrupo() {
		// The open "Grupo 3" row is reused if it exists, so repeated runs do not add more open
		// rows.
		if (jdbc.queryForObject("SELECT COUNT(*) FROM TB_Grupo WHERE GrpDescricao = 'Grupo 3' AND GrpDataFim IS NULL", Integer.class) == 0) {
			jdbc.update("INSERT INTO TB_Grupo (GrpDescricao, GrpValor, GrpDataFim) VALUES ('Grupo 3', 5.20, NULL)");
		}
		// This meal window spans the whole day, so a consumption at test time falls inside an open
		// meal.
		jdbc.update("INSERT INTO TB_Refeicao (RefHoraInicio, RefHoraFim) VALUES ('00:00', '23:59')");
	}

	private void aluno(int matricula) {
		// The view row is inserted by column position, with the matricula given both as a number
		// and as text.
		jdbc.update("INSERT INTO VW_SIGRAAtivos VALUES (?, ?, 'Aluno RU', 'Universal', 1, NULL, 1)", matricula, String.valueOf(matricula));
		// Sells 10 meals on the open "Grupo 3". MIN picks a single group if several match.
		jdbc.update("INSERT INTO TB_Venda (VenTipoTransacao, VenTipoUsuario, VenMatricula, VenDataHora, VenQuantidade, VenCodigoGrupo) "
				+ "SELECT 'V', 'A', ?, GETDATE(), 10, MIN(GrpCodigo) FROM TB_Grupo WHERE GrpDescricao = 'Grupo 3' AND GrpDataFim IS NULL", String.valueOf(matricula));
	}

	@Test
	void refeicaoConsumidaBaixaOSaldo() throws Exception {
		aluno(190000301);
		assertTrue(text(call("GET", "/PessoaRUFacade/getSaldo/190000301", null)).contains("\"quantidade\":10"));
		String consumo = text(call("POST", "/ConsumoFacade/consumir", "{\"idPessoa\":190000301}"));
		assertTrue(consumo.matches("\\{\"codigo\":\\d+,\"matricula\":\"190000301\",\"tipoUsuario\":\"A\".*"), consumo);
		// One consumption lowers the balance from 10 to 9.
		assertTrue(text(call("GET", "/PessoaRUFacade/getSaldo/190000301", null)).contains("\"quantidade\":9"));
	}

	@Test
	void mesmaRefeicaoNaoEConsumidaDuasVezes() throws Exception {
		aluno(190000302);
		call("POST", "/ConsumoFacade/consumir", "{\"idPessoa\":190000302}");
		recusada("{\"idPessoa\":190000302}");
		// The refused second attempt must leave only the first consumption recorded.
		assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM TB_Consumo WHERE ConMatricula = '190000302'", Integer.class));
	}

	@Test
	void alunoSemCotaOuDeMatriculaCurtaConsome() throws Exception {
		aluno(190000303);
		// A student with no AluCota value can still consume.
		jdbc.update("UPDATE VW_SIGRAAtivos SET AluCota = NULL WHERE AluMatricula = 190000303");
		assertTrue(text(call("POST", "/ConsumoFacade/consumir", "{\"idPessoa\":190000303}")).contains("\"tipoUsuario\":\"A\""));
		// A five-digit matricula is also accepted as a student.
		aluno(12303);
		assertTrue(text(call("POST", "/ConsumoFacade/consumir", "{\"idPessoa\":12303}")).contains("\"tipoUsuario\":\"A\""));
	}

	@Test
	void servidorConsome() throws Exception {
		// The staff member consumes by the second column's value, which matches the sale
		// matricula, and is typed F.
		jdbc.update("INSERT INTO VW_SIPESDados VALUES (7303, 7303303, 'Servidor RU')");
		jdbc.update("INSERT INTO TB_Venda (VenTipoTransacao, VenTipoUsuario, VenMatricula, VenDataHora, VenQuantidade, VenCodigoGrupo) "
				+ "SELECT 'V', 'F', '7303303', GETDATE(), 10, MIN(GrpCodigo) FROM TB_Grupo WHERE GrpDescricao = 'Grupo 3' AND GrpDataFim IS NULL");
		assertTrue(text(call("POST", "/ConsumoFacade/consumir", "{\"idPessoa\":7303303}")).contains("\"tipoUsuario\":\"F\""));
	}

	@Test
	void pessoaNaoEncontradaOuSemCreditoERecusada() throws Exception {
		recusada("{\"idPessoa\":190000399}");
		// The student exists but has no sale, so there is no credit.
		jdbc.update("INSERT INTO VW_SIGRAAtivos VALUES (190000398, '190000398', 'Aluno Sem Credito', 'Universal', 1, NULL, 1)");
		recusada("{\"idPessoa\":190000398}");
	}

	@Test
	void matriculaVinculadaJaConsumidaERecusada() throws Exception {
		aluno(190000304);
		// This records a consumption under another matricula. The next line links 190000304 to the
		// newest consumption row.
		jdbc.update("INSERT INTO TB_Consumo (ConMatricula, ConTipoUsuario, ConDataHora, ConCodigoRefeicao) SELECT '190000397', 'A', GETDATE(), MIN(RefCodigo) FROM TB_Refeicao");
		jdbc.update("INSERT INTO TB_MatriculaVinculada (MViConCodigo, MViMatriculaVinculada) SELECT MAX(ConCodigo), '190000304' FROM TB_Consumo");
		recusada("{\"idPessoa\":190000304}");
	}

	/**
	 * Expects status 400 with "Entrada não liberada." somewhere in the body.
	 */
	private void recusada(String corpo) throws Exception {
		HttpResponse<byte[]> resposta = call("POST", "/ConsumoFacade/consumir", corpo);
		assertEquals(400, resposta.statusCode(), text(resposta));
		assertTrue(text(resposta).contains("Entrada não liberada."), text(resposta));
	}
}
