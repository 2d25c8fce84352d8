/*
 * Builds a questionnaire through the API and reads it back in every shape the facade offers. It
 * also checks the rule against two active questionnaires with the same name, and deletes a
 * questionnaire without categories. Categories, questions, options and a visualizar permission are
 * written straight into the database between the insert and the reads. Only the question marked
 * PerFiltro is set up to appear in the filter view.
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
class QuestionarioFacadeTest {

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void questionarioMontadoELidoCompleto() throws Exception {
		int[] u = Dados.usuarioComPerfil(jdbc, "que_davi");
		int tipo = Dados.tipoDoPerfil(jdbc, "Tipo que", u[1]);
		// Only dataInicio is given, so this questionnaire has no end date.
		int q = id(text(call(usuario(u[0]), "POST", "/QuestionarioFacade/insert",
				"{\"denominacao\":\"Pesquisa que\",\"nomeUnico\":\"pesquisa_que\",\"tipoQuestionario\":" + tipo + ",\"dataInicio\":\"2020-01-01\"}")));
		int identificacao = inserir(jdbc, "INSERT INTO TB_Categoria (CatDenominacao, CatQueCodigo) VALUES ('Identificação', ?)", q);
		int avaliacao = inserir(jdbc, "INSERT INTO TB_Categoria (CatDenominacao, CatQueCodigo) VALUES ('Avaliação', ?)", q);
		// Only this question has PerFiltro = 1, which separates it from "Atendimento" in the
		// filter view below.
		inserir(jdbc, "INSERT INTO TB_Pergunta (PerEnunciado, PerTipoResposta, PerAtiva, PerFiltro, PerOrdem, PerCatCodigo) VALUES ('Nome', 1, 1, 1, 1, ?)", identificacao);
		int atendimento = inserir(jdbc, "INSERT INTO TB_Pergunta (PerEnunciado, PerTipoResposta, PerAtiva, PerOrdem, PerCatCodigo) VALUES ('Atendimento', 3, 1, 1, ?)", avaliacao);
		jdbc.update("INSERT INTO TB_Opcao (OpcDescricao, OpcTipoOpcao, OpcOrdem, OpcAtiva, OpcPerCodigo) VALUES ('Bom', 1, 1, 1, ?), ('Ruim', 1, 2, 1, ?)", atendimento, atendimento);
		// The visualizar permission for the seeded profile lets this user read the complete
		// questionnaire.
		inserir(jdbc, "INSERT INTO TB_PerfilResposta (PReQueCodigo, PReCodigoPerfil, PReVisualizar) VALUES (?, ?, 1)", q, u[1]);

		assertTrue(text(call(usuario(u[0]), "GET", "/QuestionarioFacade/findById/" + q, null)).contains("\"nomeUnico\":\"pesquisa_que\""));
		assertTrue(text(call(usuario(u[0]), "GET", "/QuestionarioFacade/find?filter=" + url("{\"tipoQuestionario\":" + tipo + "}"), null)).startsWith("[{\"id\":" + q + ","));
		// This list starts with q because the user's profile has a PerfilResposta row for it.
		assertTrue(text(call(usuario(u[0]), "GET", "/QuestionarioFacade/recuperaQuestionarioParaResposta", null)).startsWith("[{\"id\":" + q + ","));
		assertEquals(200, call(usuario(u[0]), "PUT", "/QuestionarioFacade/update/" + q, "{\"denominacao\":\"Pesquisa que 2026\",\"mostrarCategoria\":true}").statusCode());

		String completo = text(call(usuario(u[0]), "GET", "/QuestionarioFacade/recuperaQuestionarioCompleto?nome=pesquisa_que", null));
		// Categories appear in insertion order, each followed by its question, and the options of
		// "Atendimento" are listed as opcoesGenericas with generated ids.
		assertTrue(completo.matches("(?s)\\{\"id\":" + q + ",\"denominacao\":\"Pesquisa que 2026\".*\"denominacao\":\"Identificação\".*\"enunciado\":\"Nome\".*"
				+ "\"denominacao\":\"Avaliação\".*\"enunciado\":\"Atendimento\".*\"opcoesGenericas\":\\[\\{\"id\":\\d+,\"descricao\":\"Bom\"\\},\\{\"id\":\\d+,\"descricao\":\"Ruim\"\\}\\].*"), completo);
		// Reading by id must give exactly the same JSON as reading by unique name.
		assertEquals(completo, text(call(usuario(u[0]), "GET", "/QuestionarioFacade/recuperaQuestionarioCompleto?id=" + q, null)));
		String filtro = text(call(usuario(u[0]), "GET", "/QuestionarioFacade/recuperaFiltroQuestionarioCompleto/" + q, null));
		// The filter view holds the PerFiltro question "Nome" and leaves out "Atendimento".
		assertTrue(filtro.contains("\"enunciado\":\"Nome\"") && !filtro.contains("Atendimento"), filtro);

		int vazio = id(text(call(usuario(u[0]), "POST", "/QuestionarioFacade/insert", "{\"denominacao\":\"Rascunho que\",\"nomeUnico\":\"rascunho_que\",\"tipoQuestionario\":" + tipo + "}")));
		// q has no end date and already uses this name, so giving the draft the same name is
		// refused.
		assertEquals("{\"errors\":[\"Já existe um questionário ativo com essa denominação.\"]}",
				text(call(usuario(u[0]), "PUT", "/QuestionarioFacade/update/" + vazio, "{\"denominacao\":\"Pesquisa que 2026\"}")));
		// The draft has no categories, so it can be deleted; q, which has categories, could not
		// be.
		assertEquals("true", text(call(usuario(u[0]), "DELETE", "/QuestionarioFacade/delete/" + vazio, null)));
	}
}
