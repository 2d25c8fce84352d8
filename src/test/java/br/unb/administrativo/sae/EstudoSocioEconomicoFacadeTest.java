/*
 * Follows a socio-economic study for one student from creation to deletion. The student's own user
 * and the SERVIDOR user take turns. The flow covers initialization before and after a study
 * exists, reading and listing, the preliminary-profile check and assignment to the calling
 * servant. It also covers scheduling with and without a student e-mail, and loading the
 * preliminary questionnaire with its answer. The calls run in sequence, because the assignment
 * count and the e-mail failure depend on earlier steps.
 */
package br.unb.administrativo.sae;

import static br.unb.administrativo.sae.SaeDados.SERVIDOR;
import static br.unb.Bus.call;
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
class EstudoSocioEconomicoFacadeTest {

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void estudoIniciadoIncluidoAssociadoEAgendado() throws Exception {
		SaeDados.Aluno ana = SaeDados.aluno(jdbc, "Ana Estudo", 3000.0);
		String novo = text(call(ana.usuario, "POST", "/EstudoSocioEconomicoFacade/inicializa", null));
		// Before any study exists, inicializa returns an unsaved study, with id null, for the
		// calling student in the "Não Concluída" state.
		assertTrue(novo.startsWith("{\"id\":null,\"aluno\":" + ana.matricula) && novo.contains("\"situacaoDenominacao\":\"Não Concluída\""), novo);

		int estudo = SaeDados.estudo(ana);
		// Once SaeDados.estudo has created the study, inicializa returns that stored study.
		assertTrue(text(call(ana.usuario, "POST", "/EstudoSocioEconomicoFacade/inicializa", null)).startsWith("{\"id\":" + estudo + ","));
		assertTrue(text(call(SERVIDOR, "GET", "/EstudoSocioEconomicoFacade/findById/" + estudo, null)).contains("\"alunoNome\":\"Ana Estudo\""));
		String lista = text(call(SERVIDOR, "GET", "/EstudoSocioEconomicoFacade/find?filter=" + url("{\"aluno\":" + ana.matricula + "}"), null));
		assertTrue(lista.contains("\"aluNomeCampus\":\"Campus Darcy Ribeiro\""), lista);
		assertEquals("true", text(call(SERVIDOR, "GET", "/EstudoSocioEconomicoFacade/verificaPerfilEstudoPreliminar/" + estudo, null)));

		// filtroAtribuidosAMim counts only studies assigned to the caller, so it gives 0 before
		// associar and 1 after.
		String meus = "/EstudoSocioEconomicoFacade/count?filtroAtribuidosAMim=1&filter=" + url("{\"aluno\":" + ana.matricula + "}");
		assertEquals("0", text(call(SERVIDOR, "GET", meus, null)));
		// Associating sets usuarioResponsavel to 2 for the SERVIDOR caller.
		assertTrue(text(call(SERVIDOR, "PUT", "/EstudoSocioEconomicoFacade/associar/" + estudo, null)).contains("\"usuarioResponsavel\":2"));
		assertEquals("1", text(call(SERVIDOR, "GET", meus, null)));
		assertEquals(200, call(SERVIDOR, "POST", "/EstudoSocioEconomicoFacade/agendamento/" + estudo, null).statusCode());
		// With the e-mail cleared, the same scheduling call fails with the e-mail error in the
		// body.
		jdbc.update("UPDATE Aluno SET AluEmail = NULL WHERE AluMatricula = ?", ana.matricula);
		assertEquals("{\"errors\":[\"Erro do enviar e-mail: Aluno não possui e-mail.\"]}",
				text(call(SERVIDOR, "POST", "/EstudoSocioEconomicoFacade/agendamento/" + estudo, null)));
		String questionario = text(call(ana.usuario, "GET", "/EstudoSocioEconomicoFacade/recuperaQuestionario?idResposta=" + ana.preliminar
				+ "&idEstudo=" + estudo + "&nomeQuestionario=estudo_preliminar", null));
		// The preliminary questionnaire is returned with the student's answer attached under
		// "resposta".
		assertTrue(questionario.contains("\"nomeUnico\":\"estudo_preliminar\"") && questionario.contains("\"resposta\":{\"id\":" + ana.preliminar), questionario);

		// This insert for the same student, with the preliminary answer attached, is answered with
		// 400.
		assertEquals(400, call(ana.usuario, "POST", "/EstudoSocioEconomicoFacade/insert", "{\"aluno\":" + ana.matricula + ",\"periodo\":20241,\"situacao\":1,"
				+ "\"respostaQuestionarioPreliminar\":" + ana.preliminar + "}").statusCode());
		assertEquals("true", text(call(SERVIDOR, "DELETE", "/EstudoSocioEconomicoFacade/delete/" + estudo, null)));
	}
}
