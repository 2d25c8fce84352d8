/*
 * Covers the question endpoints: insert, copy, reordering within a category, partial update, the
 * guard on changing the answer type and delete. Two questions are placed at orders 1 and 2, and
 * two options are attached to the first. The first question's full JSON is then posted back as the
 * copy source. The copy is moved down and up, and the final sorted listing pins where it ended.
 * Each step depends on the ids and orders set by the earlier ones.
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
class PerguntaFacadeTest {

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void perguntaCopiadaEReordenada() throws Exception {
		int[] u = Dados.usuarioComPerfil(jdbc, "per_fabio");
		int tipo = Dados.tipoDoPerfil(jdbc, "Tipo per", u[1]);
		int q = inserir(jdbc, "INSERT INTO TB_Questionario (QueDenominacao, QueNomeUnico, QueTQuCodigo) VALUES ('Pesquisa per', 'pesquisa_per', ?)", tipo);
		int categoria = inserir(jdbc, "INSERT INTO TB_Categoria (CatDenominacao, CatQueCodigo) VALUES ('Geral', ?)", q);

		// The raw response is kept, not just its id, because it is later posted unchanged to
		// /copiar.
		String atendimento = text(call(usuario(u[0]), "POST", "/PerguntaFacade/insert",
				"{\"categoria\":" + categoria + ",\"enunciado\":\"Atendimento\",\"tipoResposta\":3,\"ativa\":true,\"ordem\":1}"));
		int original = id(atendimento);
		int comentario = id(text(call(usuario(u[0]), "POST", "/PerguntaFacade/insert",
				"{\"categoria\":" + categoria + ",\"enunciado\":\"Comentário\",\"tipoResposta\":2,\"ativa\":true,\"ordem\":2}")));
		// The options are written directly in the database. This gives "original" options, which
		// later blocks its answer-type change and must reappear on the copy.
		jdbc.update("INSERT INTO TB_Opcao (OpcDescricao, OpcTipoOpcao, OpcOrdem, OpcAtiva, OpcPerCodigo) VALUES ('Bom', 1, 1, 1, ?), ('Ruim', 1, 2, 1, ?)", original, original);

		String copia = text(call(usuario(u[0]), "POST", "/PerguntaFacade/copiar", atendimento));
		int copiada = id(copia);
		// The copy's statement gains the " copy" suffix, and both options are duplicated pointing
		// at the copy's id rather than the original's.
		assertTrue(copia.matches("(?s).*\"enunciado\":\"Atendimento copy\".*\"descricao\":\"Bom\".*\"pergunta\":" + copiada + ".*\"descricao\":\"Ruim\".*"), copia);

		// Moving down reports order 3, and moving back up reports order 2. The listing below then
		// requires original, copy, comentario, so the copy ends between the two seeded questions.
		assertTrue(text(call(usuario(u[0]), "POST", "/PerguntaFacade/ordenar", "{\"id\":" + copiada + ",\"posicionamento\":\"down\"}")).contains("\"ordem\":3"));
		assertTrue(text(call(usuario(u[0]), "POST", "/PerguntaFacade/ordenar", "{\"id\":" + copiada + ",\"posicionamento\":\"up\"}")).contains("\"ordem\":2"));
		// fields trims each row to id and ordem, so each row starts with {"id": and the regex can
		// anchor on that.
		String ordem = text(call(usuario(u[0]), "GET", "/PerguntaFacade/find?sort=ordem&fields=" + url("id,ordem") + "&filter=" + url("{\"categoria\":" + categoria + "}"), null));
		assertTrue(ordem.matches("\\[\\{\"id\":" + original + ",.*\\{\"id\":" + copiada + ",.*\\{\"id\":" + comentario + ",.*"), ordem);

		// comentario has no options, so changing its statement and maximum length is accepted.
		assertEquals(200, call(usuario(u[0]), "PUT", "/PerguntaFacade/update/" + comentario, "{\"enunciado\":\"Sugestões\",\"tamanhoMaximo\":200}").statusCode());
		assertTrue(text(call(usuario(u[0]), "GET", "/PerguntaFacade/findById/" + comentario, null)).contains("\"enunciado\":\"Sugestões\""));
		// "original" has the two options inserted above, so changing its answer type is refused
		// with this message.
		assertEquals("{\"errors\":[\"Não é possível alterar o Tipo Resposta pois existem opções para esta pergunta.\"]}",
				text(call(usuario(u[0]), "PUT", "/PerguntaFacade/update/" + original, "{\"tipoResposta\":2}")));
		assertEquals("true", text(call(usuario(u[0]), "DELETE", "/PerguntaFacade/delete/" + comentario, null)));
	}
}
