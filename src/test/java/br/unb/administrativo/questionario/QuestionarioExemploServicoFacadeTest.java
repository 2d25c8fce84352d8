/*
 * Tests the example service facade on its own and as an option source. The first test calls the
 * fixed combo endpoint, which returns three options. It then builds a choice question whose only
 * option points at that endpoint, and checks that the complete questionnaire embeds the returned
 * options. The second test calls the facade's validation method directly with a hand-built answer.
 */
package br.unb.administrativo.questionario;

import static br.unb.Bus.call;
import static br.unb.Bus.text;
import static br.unb.administrativo.questionario.Dados.inserir;
import static br.unb.administrativo.questionario.Dados.usuario;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.unb.administrativo.facade.questionario.QuestionarioExemploServicoFacade;
import br.unb.administrativo.model.questionario.Resposta;
import br.unb.administrativo.model.questionario.RespostaItem;
import br.unb.unbservicos.api.UnbServicosApplication;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class QuestionarioExemploServicoFacadeTest {

	@Autowired
	private JdbcTemplate jdbc;

	@Autowired
	private QuestionarioExemploServicoFacade exemplo;

	@Test
	void comboDeUmaPerguntaLidoDoServico() throws Exception {
		String opcoes = "[{\"id\":1,\"descricao\":\"Opcao 1\"},{\"id\":2,\"descricao\":\"Opcao 2\"},{\"id\":3,\"descricao\":\"Opcao 3\"}]";
		// This call passes no user, and the body must match the three-item list exactly.
		assertEquals(opcoes, text(call("GET", "/QuestionarioExemploServicoFacade/exemploComboServico", null)));

		int[] u = Dados.usuarioComPerfil(jdbc, "combo_eva");
		int tipo = Dados.tipoDoPerfil(jdbc, "Tipo combo", u[1]);
		int q = inserir(jdbc, "INSERT INTO TB_Questionario (QueDenominacao, QueNomeUnico, QueTQuCodigo) VALUES ('Combo', 'combo', ?)", tipo);
		int categoria = inserir(jdbc, "INSERT INTO TB_Categoria (CatDenominacao, CatQueCodigo) VALUES ('Curso', ?)", q);
		// The question uses answer type 5. Its single option below uses option type 3 and stores
		// the service path, so the options are fetched from that endpoint.
		int pergunta = inserir(jdbc, "INSERT INTO TB_Pergunta (PerEnunciado, PerTipoResposta, PerAtiva, PerCatCodigo) VALUES ('Escolha', 5, 1, ?)", categoria);
		inserir(jdbc, "INSERT INTO TB_Opcao (OpcTipoOpcao, OpcCaminhoServico, OpcAtiva, OpcPerCodigo) VALUES (3, '/QuestionarioExemploServicoFacade/exemploComboServico', 1, ?)", pergunta);
		// Without a visualizar permission for the user's profile, recuperaQuestionarioCompleto is
		// refused (see QuestionarioRegrasTest), so this row is required.
		inserir(jdbc, "INSERT INTO TB_PerfilResposta (PReQueCodigo, PReCodigoPerfil, PReVisualizar) VALUES (?, ?, 1)", q, u[1]);

		String completo = text(call(usuario(u[0]), "GET", "/QuestionarioFacade/recuperaQuestionarioCompleto?id=" + q, null));
		// The options fetched from the service appear under opcoesGenericas with the same JSON the
		// endpoint returned.
		assertTrue(completo.contains("\"opcoesGenericas\":" + opcoes), completo);
	}

	@Test
	void validacaoDeExemploLeAMatriculaRespondida() throws Exception {
		// Type code 1 is used as is; no user or profile is set up, because the facade is called
		// directly.
		int q = inserir(jdbc, "INSERT INTO TB_Questionario (QueDenominacao, QueNomeUnico, QueTQuCodigo) VALUES ('Exemplo', 'exemplo', 1)");
		int categoria = inserir(jdbc, "INSERT INTO TB_Categoria (CatDenominacao, CatQueCodigo) VALUES ('Aluno', ?)", q);
		RespostaItem item = new RespostaItem();
		// The item's question id comes from the inserted row, and its text "12345" is the answer
		// the validation reads.
		item.setPergunta(inserir(jdbc, "INSERT INTO TB_Pergunta (PerEnunciado, PerTipoResposta, PerAtiva, PerCatCodigo) VALUES ('Matrícula', 2, 1, ?)", categoria));
		item.setDescricao("12345");
		Resposta resposta = new Resposta();
		resposta.setListaRespostaItem(List.of(item));
		assertTrue(exemplo.exemploValidacaoServico(resposta));
	}
}
