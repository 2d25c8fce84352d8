/*
 * Exercises the PerfilTipoQuestionario endpoints, which link profiles to a questionnaire type. Two
 * links for one type are created, one for the seeded Gestor profile and one for a second profile.
 * The test checks the sorted listing and the refusal of a duplicate profile, then deletes the
 * second link. Finally it moves the first link to another type. The delete must come before that
 * move, because the duplicate check is made while both links exist.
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
class PerfilTipoQuestionarioFacadeTest {

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void perfisDeUmTipoDeQuestionario() throws Exception {
		int[] u = Dados.usuarioComPerfil(jdbc, "ptq_bia");
		// A second profile on the same PerSisId as the seeded one gives the type a distinct second
		// link.
		int outroPerfil = inserir(jdbc, "INSERT INTO TB_Perfil (PerNome, PerSisId) VALUES ('Coordenador', ?)", u[2]);
		int tipo = inserir(jdbc, "INSERT INTO TB_TipoQuestinario (TQuDenominacao) VALUES ('Tipo ptq')");

		int primeiro = id(text(call(usuario(u[0]), "POST", "/PerfilTipoQuestionarioFacade/insert", "{\"tipoQuestionario\":" + tipo + ",\"perfil\":" + u[1] + "}")));
		int segundo = id(text(call(usuario(u[0]), "POST", "/PerfilTipoQuestionarioFacade/insert", "{\"tipoQuestionario\":" + tipo + ",\"perfil\":" + outroPerfil + "}")));

		// sort=id makes the link inserted first, Gestor, come before Coordenador, and the regex
		// depends on that order.
		String lista = text(call(usuario(u[0]), "GET", "/PerfilTipoQuestionarioFacade/find?sort=id&filter=" + url("{\"tipoQuestionario\":" + tipo + "}"), null));
		assertTrue(lista.matches("(?s).*\"nomePerfil\":\"Gestor ptq_bia\",\"nomeTipoQuestionario\":\"Tipo ptq\".*\"nomePerfil\":\"Coordenador\".*"), lista);

		// While segundo still links outroPerfil to the same type, moving primeiro to outroPerfil
		// would repeat the pair.
		assertEquals("{\"errors\":[\"Já existe um perfil para este questionário.\"]}",
				text(call(usuario(u[0]), "PUT", "/PerfilTipoQuestionarioFacade/update/" + primeiro, "{\"perfil\":" + outroPerfil + "}")));
		// Deleting segundo is allowed because primeiro still keeps the type linked to a profile.
		assertEquals("true", text(call(usuario(u[0]), "DELETE", "/PerfilTipoQuestionarioFacade/delete/" + segundo, null)));
		int outroTipo = inserir(jdbc, "INSERT INTO TB_TipoQuestinario (TQuDenominacao) VALUES ('Outro tipo ptq')");
		assertEquals(200, call(usuario(u[0]), "PUT", "/PerfilTipoQuestionarioFacade/update/" + primeiro, "{\"tipoQuestionario\":" + outroTipo + "}").statusCode());
		// The trailing comma keeps a longer id that merely starts with the same digits from
		// matching.
		assertTrue(text(call(usuario(u[0]), "GET", "/PerfilTipoQuestionarioFacade/findById/" + primeiro, null)).contains("\"tipoQuestionario\":" + outroTipo + ","));
	}
}
