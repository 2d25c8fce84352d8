package br.unb.administrativo.editaldpg;

import static br.unb.Bus.call;
import static br.unb.Bus.text;
import static br.unb.administrativo.editaldpg.DadosEditalDPG.aluno;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class PrestacaoAlunoDPGFacadeTest {

	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * Situação 6 is where two deferred validações leave an inscrição. The student here is at level
	 * 6.
	 */
	private void inscricaoDeferida(int id) {
		DadosEditalDPG.aluno(jdbc, id, 6);
		jdbc.update("INSERT INTO TB_InscricaoAluno (IAlCodigo, IAlAluMatricula, IAlPeriodo, IAlSituacao, IAlRespostaQuestionario, IAlPontuacao, IAlDetalhesPontuacao, IAlDataInclusao) "
				+ "VALUES (?, ?, '20302', 6, ?, 0, '', CURRENT_TIMESTAMP)", id, id, id);
	}

	private int situacao(int inscricao) {
		return jdbc.queryForObject("SELECT IAlSituacao FROM TB_InscricaoAluno WHERE IAlCodigo = ?", Integer.class, inscricao);
	}

	@Test
	void prestacaoEntregueEValidada() throws Exception {
		inscricaoDeferida(7201);
		// Handing in the prestação moves the inscrição from situação 6 to 7.
		String prestacao = text(call(aluno(7201), "POST", "/PrestacaoAlunoDPGFacade/insert", "{\"respostaQuestionario\":7291,\"codigoInscricaoAluno\":7201}"));
		String id = prestacao.replaceAll("^\\{\"id\":(\\d+).*", "$1");
		assertEquals(7, situacao(7201));

		assertTrue(text(call("POST", "/PrestacaoAlunoDPGFacade/findById/" + id, null)).contains("\"respostaQuestionario\":7291"));
		// The whole list must be this one element.
		assertTrue(text(call("POST", "/PrestacaoAlunoDPGFacade/find?filter=%7B%22codigoInscricaoAluno%22%3A7201%7D", null))
				.matches("\\[\\{\"id\":" + id + ",.*\\}\\]"));
		// replace rewrites every "7291" in the reply, so no other field may contain it.
		assertEquals(200, call(aluno(7201), "POST", "/PrestacaoAlunoDPGFacade/update", prestacao.replace("7291", "7292")).statusCode());
		assertTrue(text(call("POST", "/PrestacaoAlunoDPGFacade/findById/" + id, null)).contains("\"respostaQuestionario\":7292"));

		// Status 1 takes situação to 9, while status 0 with a motivo gives 8.
		String validada = text(call("POST", "/PrestacaoAlunoDPGFacade/validar", "{\"id\":" + id + ",\"respostaQuestionario\":7292,\"codigoInscricaoAluno\":7201,\"status\":1}"));
		assertTrue(validada.contains("\"status\":1"), validada);
		assertEquals(9, situacao(7201));
	}

	@Test
	void validarSemStatusRecusado() throws Exception {
		inscricaoDeferida(7202);
		HttpResponse<byte[]> resposta = call("POST", "/PrestacaoAlunoDPGFacade/validar", "{\"respostaQuestionario\":7293,\"codigoInscricaoAluno\":7202}");
		assertEquals(400, resposta.statusCode());
		assertEquals("{\"errors\":[\"Status deve ser preenchido.\"]}", text(resposta));
	}
}
