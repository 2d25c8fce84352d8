/*
 * Checks the rules of the DPG call through InscricaoAlunoDPGFacade and PrestacaoAlunoDPGFacade. It
 * covers how an application's score is built from the chosen option and the student's grades, and
 * who may start an application. It also covers how validations move an application's situation and
 * close an earlier validation, and that rejecting an accounting needs a reason. Applications are
 * inserted straight into TB_InscricaoAluno by inscricao, and situacao reads the stored situation
 * back.
 */
package br.unb.administrativo.editaldpg;

import static br.unb.Bus.call;
import static br.unb.Bus.text;
import static br.unb.administrativo.editaldpg.DadosEditalDPG.aluno;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class EditalDPGRegrasTest {

	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * Inserts an application in period 20303 with the given situation and score 0. The same number
	 * serves as its code, the student matricula and the answer code.
	 */
	private void inscricao(int id, int situacao) {
		jdbc.update("INSERT INTO TB_InscricaoAluno (IAlCodigo, IAlAluMatricula, IAlPeriodo, IAlSituacao, IAlRespostaQuestionario, IAlPontuacao, IAlDetalhesPontuacao, IAlDataInclusao) "
				+ "VALUES (?, ?, '20303', ?, ?, 0, '', CURRENT_TIMESTAMP)", id, id, situacao, id);
	}

	private int situacao(int inscricao) {
		return jdbc.queryForObject("SELECT IAlSituacao FROM TB_InscricaoAluno WHERE IAlCodigo = ?", Integer.class, inscricao);
	}

	/**
	 * Asserts the 400 before returning the body, and shows the body as the failure message when
	 * the status differs.
	 */
	private String erro(HttpResponse<byte[]> resposta) {
		assertEquals(400, resposta.statusCode(), text(resposta));
		return text(resposta);
	}

	@Test
	void pontuacaoEhOValorDaOpcaoMaisAMediaDasMencoesValidas() throws Exception {
		DadosEditalDPG.questionarios(jdbc);
		DadosEditalDPG.aluno(jdbc, 7301, 6, "SS", "CC", "MI", "SR", "TR");
		DadosEditalDPG.resposta(jdbc, 7301, 900);
		String inscricao = text(call(aluno(7301), "POST", "/InscricaoAlunoDPGFacade/insert", "{\"aluno\":7301,\"periodo\":\"20303\",\"respostaQuestionario\":7301}"));
		// The grades SS=10, CC=5, MI=-1 and SR=-1 sum to 13 over four counted grades, giving 3.25.
		// TR is left out of both the sum and the count, and adding the Oral option's 2.0 gives
		// 5.25.
		assertTrue(inscricao.contains("\"pontuacao\":5.25") && inscricao.contains("Oral= 2.0;Menções:  SS=10 CC=5 MI=-1 SR=-1;Média: 13.0/4=3.25"), inscricao);
		assertTrue(inscricao.contains("\"quantidadeSS\":1,\"quantidadeMS\":null,\"quantidadeMM\":null,\"quantidadeCC\":1,\"quantidadeMI\":1,\"quantidadeSR\":1"), inscricao);
	}

	@Test
	void inscricaoSomenteDoProprioAlunoDePosGraduacao() throws Exception {
		DadosEditalDPG.aluno(jdbc, 7302, 2);
		// Level 2 is undergraduate, so the student's own matricula is refused. Asking for another
		// matricula, or calling with no student user, is refused for not being the student's own
		// login.
		assertTrue(erro(call(aluno(7302), "POST", "/InscricaoAlunoDPGFacade/inicializa/7302", null)).contains("Somente matrículas de Mestrado e Doutorado"));
		assertTrue(erro(call(aluno(7302), "POST", "/InscricaoAlunoDPGFacade/inicializa/7303", null)).contains("Somente login de alunos podem realizar inscrição."));
		assertTrue(erro(call("POST", "/InscricaoAlunoDPGFacade/inicializa/7302", null)).contains("Somente login de alunos"));
	}

	@Test
	void indeferidaNumaEtapaNaoEhDeferidaNaOutraEReavaliacaoEncerraAAnterior() throws Exception {
		inscricao(7310, 1);
		// Type 1 with status 2 rejects the application at the first stage, with the justification
		// a rejection requires; the stored situation becomes 2.
		String indeferida = text(call("POST", "/InscricaoAlunoDPGFacade/validacao",
				"{\"codigoInscricaoAluno\":7310,\"tipoValidacao\":1,\"status\":2,\"justificativaIndeferimento\":\"Sem comprovante\"}"));
		assertEquals(2, situacao(7310));
		// Once the application is rejected at one stage, an approval at stage 2 is refused.
		assertTrue(erro(call("POST", "/InscricaoAlunoDPGFacade/validacao", "{\"codigoInscricaoAluno\":7310,\"tipoValidacao\":2,\"status\":1}"))
				.contains("Essa inscrição já foi Indeferida em uma outra etapa."));

		// Keeps the id of the rejecting validation, the first key of its JSON answer.
		String id = indeferida.replaceAll("^\\{\"id\":(\\d+).*", "$1");
		// Sending that id back with status 1 reassesses stage 1.
		String deferida = text(call("POST", "/InscricaoAlunoDPGFacade/validacao", "{\"id\":" + id + ",\"codigoInscricaoAluno\":7310,\"tipoValidacao\":1,\"status\":1,"
				+ "\"justificativaIndeferimento\":\"Sem comprovante\"}"));
		// The answer is a new validation: its justification is dropped and its id differs from the
		// old one.
		assertTrue(deferida.contains("\"justificativaIndeferimento\":null") && !deferida.startsWith("{\"id\":" + id + ","), deferida);
		// Reassessment moves the application to situation 4 and gives the old validation row a
		// closing date.
		assertEquals(4, situacao(7310));
		assertNotNull(jdbc.queryForObject("SELECT VInDataEncerramento FROM TB_ValidacaoInscricaoAluno WHERE VInCodigo = " + id, Object.class));
	}

	@Test
	void validacaoSoEmInscricaoAindaEmAnalise() throws Exception {
		inscricao(7311, 7);
		// Situation 7 is outside those the validation accepts, so even an approval is refused.
		assertTrue(erro(call("POST", "/InscricaoAlunoDPGFacade/validacao", "{\"codigoInscricaoAluno\":7311,\"tipoValidacao\":1,\"status\":1}"))
				.contains("A validação só pode ser feita se a situação da inscrição for"));
	}

	@Test
	void prestacaoReprovadaExigeMotivo() throws Exception {
		DadosEditalDPG.aluno(jdbc, 7320, 5);
		inscricao(7320, 7);
		String prestacao = "{\"respostaQuestionario\":7390,\"codigoInscricaoAluno\":7320,\"status\":0";
		// Status 0 rejects the accounting, and without motivoReprovacao the request is refused.
		assertTrue(erro(call("POST", "/PrestacaoAlunoDPGFacade/validar", prestacao + "}")).contains("Digite o motivo da reprovação."));
		assertEquals(200, call("POST", "/PrestacaoAlunoDPGFacade/validar", prestacao + ",\"motivoReprovacao\":\"Faltam recibos\"}").statusCode());
		// With a reason, the rejection is accepted and moves the application from situation 7 to
		// 8.
		assertEquals(8, situacao(7320));
	}
}
