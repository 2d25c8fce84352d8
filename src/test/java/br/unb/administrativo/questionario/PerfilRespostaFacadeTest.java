/*
 * Drives the PerfilResposta endpoints end to end over the bus, in a fixed order. It seeds a user
 * with a profile, a questionnaire type bound to that profile and a questionnaire of that type. It
 * then inserts a profile-answer link, lists it, partially updates it, reads it back, provokes a
 * duplicate-pair conflict and deletes it. Every later call reuses the id returned by the first
 * insert, so the steps cannot be reordered freely.
 */
package br.unb.administrativo.questionario;

import static br.unb.Bus.call;
import static br.unb.Bus.id;
import static br.unb.Bus.text;
import static br.unb.Bus.url;
import static br.unb.administrativo.questionario.Dados.inserir;
import static br.unb.administrativo.questionario.Dados.usuario;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.unb.unbservicos.api.UnbServicosApplication;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class PerfilRespostaFacadeTest {

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void perfisQueRespondemUmQuestionario() throws Exception {
		// The later calls use u[0] as the user id, u[1] as that user's profile id and u[2] as the
		// value stored in PerSisId when another profile is created.
		int[] u = Dados.usuarioComPerfil(jdbc, "pre_caio");
		int tipo = Dados.tipoDoPerfil(jdbc, "Tipo pre", u[1]);
		int questionario = inserir(jdbc, "INSERT INTO TB_Questionario (QueDenominacao, QueNomeUnico, QueTQuCodigo) VALUES ('Censo pre', 'censo_pre', ?)", tipo);

		int perfilResposta = id(text(call(usuario(u[0]), "POST", "/PerfilRespostaFacade/insert",
				"{\"questionario\":" + questionario + ",\"perfil\":" + u[1] + ",\"incluir\":true,\"visualizar\":true}")));
		String lista = text(call(usuario(u[0]), "GET", "/PerfilRespostaFacade/find?filter=" + url("{\"questionario\":" + questionario + "}"), null));
		// The filtered listing carries the joined profile and questionnaire names side by side,
		// which this exact substring checks.
		assertTrue(lista.contains("\"nomePerfil\":\"Gestor pre_caio\",\"nomeQuestionario\":\"Censo pre\""), lista);

		// The body carries only alterar. The read that follows still shows incluir true, so fields
		// missing from an update body keep their stored values.
		assertEquals(200, call(usuario(u[0]), "PUT", "/PerfilRespostaFacade/update/" + perfilResposta, "{\"alterar\":true}").statusCode());
		assertTrue(text(call(usuario(u[0]), "GET", "/PerfilRespostaFacade/findById/" + perfilResposta, null)).contains("\"incluir\":true,\"alterar\":true"));
		int aluno = inserir(jdbc, "INSERT INTO TB_Perfil (PerNome, PerSisId) VALUES ('Aluno pre', ?)", u[2]);
		// A second link for the Aluno profile on the same questionnaire is created first. Pointing
		// the original link at Aluno would then duplicate the questionnaire/profile pair, and that
		// is refused.
		call(usuario(u[0]), "POST", "/PerfilRespostaFacade/insert", "{\"questionario\":" + questionario + ",\"perfil\":" + aluno + "}");
		assertEquals("{\"errors\":[\"Perfil para responder este questionário já existe.\"]}",
				text(call(usuario(u[0]), "PUT", "/PerfilRespostaFacade/update/" + perfilResposta, "{\"perfil\":" + aluno + "}")));
		assertEquals("true", text(call(usuario(u[0]), "DELETE", "/PerfilRespostaFacade/delete/" + perfilResposta, null)));
	}
}
