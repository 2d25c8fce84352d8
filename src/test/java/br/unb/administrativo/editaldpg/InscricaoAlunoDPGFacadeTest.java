/*
 * Follows a master's student's DPG application end to end. The call's questionnaires, a budget of
 * 10000 for period 20301 and the student's answer asking for 1500 are set up first. The
 * application is then initialized, inserted, listed, updated, validated at both stages and counted
 * in the period budget. A second test shows that a rejection without justification is refused.
 */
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
class InscricaoAlunoDPGFacadeTest {

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void inscricaoInicializadaRespondidaValidadaEOrcamento() throws Exception {
		DadosEditalDPG.questionarios(jdbc);
		DadosEditalDPG.orcamento(jdbc, 7100, "20301", 10000);
		DadosEditalDPG.aluno(jdbc, 7101, 5, "SS", "MS");
		DadosEditalDPG.resposta(jdbc, 7101, 1500);

		String nova = text(call(aluno(7101), "POST", "/InscricaoAlunoDPGFacade/inicializa/7101", null));
		assertTrue(nova.contains("\"aluno\":7101") && nova.contains("\"alunoNome\":\"Aluno 7101\"") && nova.contains("\"id\":null"), nova);

		String inscricao = text(call(aluno(7101), "POST", "/InscricaoAlunoDPGFacade/insert", "{\"aluno\":7101,\"periodo\":\"20301\",\"respostaQuestionario\":7101}"));
		// The score is the Oral option's 2 plus the grade mean, so the two grades SS and MS must
		// average 8.5 to give 10.5.
		assertTrue(inscricao.contains("\"situacao\":1") && inscricao.contains("\"pontuacao\":10.5"), inscricao);
		String id = inscricao.replaceAll("^\\{\"id\":(\\d+).*", "$1");

		String lista = text(call("POST", "/InscricaoAlunoDPGFacade/find?filter=%7B%22periodo%22%3A%2220301%22%7D", null));
		assertTrue(lista.contains("\"situacaoDenominacao\":\"Inscrito\"") && lista.contains("\"alunoRa\":\"7101\""), lista);
		// The update sends score 0 but the answer shows 10.5 again, so update recomputes the score
		// instead of keeping the value sent.
		String atualizada = text(call(aluno(7101), "POST", "/InscricaoAlunoDPGFacade/update", inscricao.replace("\"pontuacao\":10.5", "\"pontuacao\":0")));
		assertTrue(atualizada.contains("\"pontuacao\":10.5"), atualizada);
		// updateSimples keeps the assigned user as sent, which findById then shows.
		assertEquals(200, call("POST", "/InscricaoAlunoDPGFacade/updateSimples", inscricao.replace("\"usuarioAtribuido\":null", "\"usuarioAtribuido\":1")).statusCode());
		assertTrue(text(call("POST", "/InscricaoAlunoDPGFacade/findById/" + id, null)).contains("\"usuarioAtribuido\":1"));

		assertEquals(200, call("POST", "/InscricaoAlunoDPGFacade/validacao", "{\"codigoInscricaoAluno\":" + id + ",\"tipoValidacao\":1,\"status\":1}").statusCode());
		assertEquals(200, call("POST", "/InscricaoAlunoDPGFacade/validacao", "{\"codigoInscricaoAluno\":" + id + ",\"tipoValidacao\":2,\"status\":1}").statusCode());
		// Approvals at stages 1 and 2 bring the application to situation 6.
		assertTrue(text(call("POST", "/InscricaoAlunoDPGFacade/findById/" + id, null)).contains("\"situacao\":6"));
		String validacoes = text(call("POST", "/InscricaoAlunoDPGFacade/findValidacoes?filter=%7B%22codigoInscricaoAluno%22%3A" + id + "%7D&sort=id", null));
		// Sorted by id, the stage 1 validation, with usuario 1, must come before the stage 2 one.
		assertTrue(validacoes.matches("(?s)\\[\\{.*\"tipoValidacao\":1.*\"usuario\":1.*\\},\\{.*\"tipoValidacao\":2.*\\}\\]"), validacoes);

		// A second application of the same student, holding only the listed columns, points to the
		// same answer 7101. The budget still shows 1500 once, both as consolidated and as
		// expected.
		jdbc.update("INSERT INTO TB_InscricaoAluno (IAlCodigo, IAlAluMatricula, IAlPeriodo, IAlRespostaQuestionario) VALUES (7102, 7101, '20301', 7101)");
		assertEquals("{\"semestreAno\":\"20301\",\"orcamento\":10000.0,\"consolidado\":1500.0,\"previsto\":1500.0}",
				text(call("POST", "/InscricaoAlunoDPGFacade/orcamento/20301", null)));
		// Validation of this application, inserted without a situation, is still accepted at stage
		// 1.
		assertEquals(200, call("POST", "/InscricaoAlunoDPGFacade/validacao", "{\"codigoInscricaoAluno\":7102,\"tipoValidacao\":1,\"status\":1}").statusCode());
	}

	@Test
	void indeferimentoSemJustificativaRecusado() throws Exception {
		// Situation 1 is one the validation accepts, so the missing justification is the only rule
		// left to fail.
		jdbc.update("INSERT INTO TB_InscricaoAluno (IAlCodigo, IAlAluMatricula, IAlPeriodo, IAlSituacao, IAlRespostaQuestionario, IAlPontuacao, IAlDetalhesPontuacao, IAlDataInclusao) "
				+ "VALUES (7150, 7150, '20301', 1, 7150, 0, '', CURRENT_TIMESTAMP)");
		HttpResponse<byte[]> resposta = call("POST", "/InscricaoAlunoDPGFacade/validacao", "{\"codigoInscricaoAluno\":7150,\"tipoValidacao\":1,\"status\":2}");
		assertEquals(400, resposta.statusCode());
		assertEquals("{\"errors\":[\"Campo Justificativa é obrigatório.\"]}", text(resposta));
	}
}
