/*
 * Checks the business rules of the questionnaire module, mostly through their exact error
 * messages. @BeforeEach gives every test a fresh user and profile, a type bound to that profile, a
 * questionnaire with a unique name and one category. The tests share only the database and the
 * static counter. HTTP refusals go through recusado. Service-level rules are called through
 * QuestionarioApplication's services and read from EmsValidationException. Some tests insert rows
 * directly so that a single service call meets a prepared state.
 */
package br.unb.administrativo.questionario;

import static br.unb.Bus.call;
import static br.unb.Bus.id;
import static br.unb.Bus.text;
import static br.unb.administrativo.questionario.Dados.inserir;
import static br.unb.administrativo.questionario.Dados.usuario;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.erlangms.EmsValidationException;
import br.unb.administrativo.model.questionario.Opcao;
import br.unb.administrativo.model.questionario.Resposta;
import br.unb.administrativo.model.questionario.TipoOpcaoEnum;
import br.unb.administrativo.service.questionario.QuestionarioApplication;
import br.unb.administrativo.service.questionario.RespostaService;
import br.unb.unbservicos.api.UnbServicosApplication;

import java.net.http.HttpResponse;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class QuestionarioRegrasTest {

	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * JUnit creates a new instance for each test, so the counter has to be static to keep growing
	 * across tests. Its value gives regras_1, regras_2 and so on, which keeps user names and
	 * QueNomeUnico values from colliding in the shared database.
	 */
	private static int vez;

	private String nome;
	/**
	 * Holds the value returned by usuario(idUsuario), which is passed as the first argument to
	 * every call made as this user.
	 */
	private String usuario;
	private int idUsuario;
	private int perfil;
	private int tipo;
	private int questionario;
	private int categoria;

	@BeforeEach
	void dados() {
		nome = "regras_" + (++vez);
		int[] u = Dados.usuarioComPerfil(jdbc, nome);
		usuario = usuario(u[0]);
		idUsuario = u[0];
		perfil = u[1];
		// Binds the type to the profile. tipoDeQuestionarioGuardaPeloMenosUmPerfilSemRepetir reads
		// that link back.
		tipo = Dados.tipoDoPerfil(jdbc, "Tipo regras", perfil);
		questionario = inserir(jdbc, "INSERT INTO TB_Questionario (QueDenominacao, QueNomeUnico, QueTQuCodigo) VALUES ('Regras', ?, ?)", nome, tipo);
		categoria = inserir(jdbc, "INSERT INTO TB_Categoria (CatDenominacao, CatQueCodigo) VALUES ('Geral', ?)", questionario);
	}

	/**
	 * Status 400 is checked first, with the body as the failure message, so a wrong status still
	 * shows what came back. The body must then be exactly one error with this text.
	 */
	private void recusado(String mensagem, HttpResponse<byte[]> resposta) {
		assertEquals(400, resposta.statusCode(), text(resposta));
		assertEquals("{\"errors\":[\"" + mensagem + "\"]}", text(resposta));
	}

	@Test
	void questionarioSemDenominacaoRecusado() throws Exception {
		recusado("Informe a denominação.", call(usuario, "POST", "/QuestionarioFacade/insert", "{\"nomeUnico\":\"sem_nome\",\"tipoQuestionario\":" + tipo + "}"));
	}

	@Test
	void denominacaoSoSeRepeteSeOOutroQuestionarioEstiverEncerrado() throws Exception {
		// This questionnaire ended in 2019. Another one with the same name is accepted, but a
		// third is refused because the second has no end date and is still active.
		String encerrado = "{\"denominacao\":\"Censo anual\",\"nomeUnico\":\"censo_2019\",\"tipoQuestionario\":" + tipo + ",\"dataInicio\":\"2019-01-01\",\"dataFim\":\"2019-12-31\"}";
		assertEquals(200, call(usuario, "POST", "/QuestionarioFacade/insert", encerrado).statusCode());
		String ativo = "{\"denominacao\":\"Censo anual\",\"nomeUnico\":\"censo_atual\",\"tipoQuestionario\":" + tipo + "}";
		assertEquals(200, call(usuario, "POST", "/QuestionarioFacade/insert", ativo).statusCode());
		recusado("Já existe um questionário ativo com essa denominação.", call(usuario, "POST", "/QuestionarioFacade/insert", ativo.replace("censo_atual", "censo_2")));
		// An end date earlier than the start date is refused, whatever the name.
		recusado("A data fim do questionário deve ser maior que a data de início.", call(usuario, "POST", "/QuestionarioFacade/insert",
				"{\"denominacao\":\"Datas\",\"nomeUnico\":\"datas\",\"tipoQuestionario\":" + tipo + ",\"dataInicio\":\"2030-01-02\",\"dataFim\":\"2030-01-01\"}"));
	}

	@Test
	void questionarioComCategoriasNaoEExcluido() throws Exception {
		// The category created in dados() blocks deleting the questionnaire.
		recusado("Exclusão não permitida. Existem categorias vinculadas a este questionário", call(usuario, "DELETE", "/QuestionarioFacade/delete/" + questionario, null));
	}

	@Test
	void questionarioSoELidoPorNomeOuIdComPermissaoDeVisualizar() throws Exception {
		// This test adds no PerfilResposta row, so reading by name and by id are both refused. The
		// expected message ends with a space.
		recusado("Usuário não tem permissão para consultar este questionário. ", call(usuario, "GET", "/QuestionarioFacade/recuperaQuestionarioCompleto?nome=" + nome, null));
		recusado("Usuário não tem permissão para consultar este questionário. ", call(usuario, "GET", "/QuestionarioFacade/recuperaQuestionarioCompleto?id=" + questionario, null));
	}

	@Test
	void perguntaNaPrimeiraOrdemNaoSobeEComOpcoesNaoEExcluida() throws Exception {
		int pergunta = id(text(call(usuario, "POST", "/PerguntaFacade/insert", "{\"categoria\":" + categoria + ",\"enunciado\":\"Turno\",\"tipoResposta\":3,\"ativa\":true,\"ordem\":1}")));
		// The question is at order 1, so moving it up would give order 0, which is refused.
		recusado("Ordem não pode ser 0 (zero)!", call(usuario, "POST", "/PerguntaFacade/ordenar", "{\"id\":" + pergunta + ",\"posicionamento\":\"up\"}"));
		// A second question cannot take an order already held in the same category. The message
		// names the current holder.
		recusado("Ordem '1' já pertence a pergunta: 'Turno'", call(usuario, "POST", "/PerguntaFacade/insert",
				"{\"categoria\":" + categoria + ",\"enunciado\":\"Outra\",\"tipoResposta\":2,\"ativa\":true,\"ordem\":1}"));
		inserir(jdbc, "INSERT INTO TB_Opcao (OpcDescricao, OpcTipoOpcao, OpcAtiva, OpcPerCodigo) VALUES ('Manhã', 1, 1, ?)", pergunta);
		// Once an option exists, deleting the question is refused until its options are gone.
		recusado("Existem opções vinculadas a esta Pergunta. Primeiro delele todas as opções.", call(usuario, "DELETE", "/PerguntaFacade/delete/" + pergunta, null));
	}

	@Test
	void opcoesSoEmPerguntasDeEscolhaESemMisturarTipos() throws Exception {
		int texto = id(text(call(usuario, "POST", "/PerguntaFacade/insert", "{\"categoria\":" + categoria + ",\"enunciado\":\"Nome\",\"tipoResposta\":2,\"ativa\":true}")));
		int escolha = id(text(call(usuario, "POST", "/PerguntaFacade/insert", "{\"categoria\":" + categoria + ",\"enunciado\":\"Sexo\",\"tipoResposta\":3,\"ativa\":true}")));
		// Answer type 2 does not accept options, while type 3 does, as the insert of "Feminino"
		// shows.
		assertEquals(List.of("Opcão só pode existir se o tipo resposta for Combo, EscolhaUma ou MultiplaEscolha."), erros(opcao(texto, TipoOpcaoEnum.Entrada.getCodigo(), "A")));
		assertEquals(List.of("Informe a descrição da opção."), erros(opcao(escolha, TipoOpcaoEnum.Entrada.getCodigo(), null)));
		// A valid Entrada option is stored first, so the Servico option below comes after an
		// Entrada one and breaks the no-mixing rule.
		QuestionarioApplication.getInstance().getOpcaoService().insert(opcao(escolha, TipoOpcaoEnum.Entrada.getCodigo(), "Feminino"));
		Opcao servico = opcao(escolha, TipoOpcaoEnum.Servico.getCodigo(), null);
		servico.setCaminhoServico("/QuestionarioExemploServicoFacade/exemploComboServico");
		assertEquals(List.of("Caso a primeira opção seja Entrada, então a próxima opção também deve ser Entrada."), erros(servico));
	}

	@Test
	void tipoDeQuestionarioGuardaPeloMenosUmPerfilSemRepetir() throws Exception {
		// queryForObject needs exactly one link row for the type, the one created by tipoDoPerfil.
		// Inserting the same pair again is refused, and so is deleting that only link.
		int vinculo = jdbc.queryForObject("SELECT PTQCodigo FROM TB_PerfilTipoQuestionario WHERE PTQTQuCodigo = ?", Integer.class, tipo);
		recusado("Já existe um perfil para este questionário.", call(usuario, "POST", "/PerfilTipoQuestionarioFacade/insert", "{\"tipoQuestionario\":" + tipo + ",\"perfil\":" + perfil + "}"));
		recusado("Exclusão não permitida. Deve existir pelo menos um Perfil Questionario", call(usuario, "DELETE", "/PerfilTipoQuestionarioFacade/delete/" + vinculo, null));
	}

	@Test
	void perfilRespondeUmQuestionarioUmaVezSo() throws Exception {
		String perfilResposta = "{\"questionario\":" + questionario + ",\"perfil\":" + perfil + ",\"incluir\":true}";
		assertEquals(200, call(usuario, "POST", "/PerfilRespostaFacade/insert", perfilResposta).statusCode());
		// The same questionnaire/profile body posted twice is accepted once and refused the second
		// time.
		recusado("Perfil para responder este questionário já existe.", call(usuario, "POST", "/PerfilRespostaFacade/insert", perfilResposta));
	}

	@Test
	void respostaLidaComOpcaoValidadaEPontuada() throws Exception {
		// Scoring display is switched on for the questionnaire before its answers are read.
		jdbc.update("UPDATE TB_Questionario SET QueMostrarPontuacao = 1 WHERE QueCodigo = ?", questionario);
		int cidade = inserir(jdbc, "INSERT INTO TB_Pergunta (PerEnunciado, PerTipoResposta, PerObrigatoria, PerAtiva, PerCatCodigo) VALUES ('Cidade', 2, 1, 1, ?)", categoria);
		int moradia = inserir(jdbc, "INSERT INTO TB_Pergunta (PerEnunciado, PerTipoResposta, PerAtiva, PerCatCodigo) VALUES ('Moradia', 4, 1, ?)", categoria);
		int nota = inserir(jdbc, "INSERT INTO TB_Pergunta (PerEnunciado, PerTipoResposta, PerAtiva, PerCatCodigo) VALUES ('Nota', 3, 1, ?)", categoria);
		// Option type 2 on "Moradia" stores the questionnaire id instead of a description. The
		// answer item for it below stores the id of the "Cidade" item as its value.
		int opcao = inserir(jdbc, "INSERT INTO TB_Opcao (OpcTipoOpcao, OpcQueCodigo, OpcAtiva, OpcPerCodigo) VALUES (2, ?, 1, ?)", questionario, moradia);
		int boa = inserir(jdbc, "INSERT INTO TB_Opcao (OpcDescricao, OpcTipoOpcao, OpcValorResposta, OpcAtiva, OpcPerCodigo) VALUES ('Boa', 1, 2.5, 1, ?)", nota);
		int id = inserir(jdbc, "INSERT INTO TB_Resposta (ResQueCodigo, ResIdUsuario) VALUES (?, ?)", questionario, idUsuario);
		int item = inserir(jdbc, "INSERT INTO TB_RespostaItem (RItDescricao, RItResCodigo, RItPerCodigo) VALUES ('Brasília', ?, ?)", id, cidade);
		inserir(jdbc, "INSERT INTO TB_RespostaItem (RItOpcCodigo, RItOpcaoValor, RItResCodigo, RItPerCodigo) VALUES (?, ?, ?, ?)", opcao, item, id, moradia);
		int avaliada = inserir(jdbc, "INSERT INTO TB_Resposta (ResQueCodigo, ResIdUsuario) VALUES (?, ?)", questionario, idUsuario);
		// Here RItOpcaoValor holds the option's own id; "Boa" carries OpcValorResposta 2.5.
		inserir(jdbc, "INSERT INTO TB_RespostaItem (RItOpcCodigo, RItOpcaoValor, RItResCodigo, RItPerCodigo) VALUES (?, ?, ?, ?)", boa, boa, avaliada, nota);
		RespostaService servico = QuestionarioApplication.getInstance().getRespostaService();

		Resposta resposta = servico.getRespostaCompleta(id);
		// The "Moradia" item's data column shows the text of the item it points to, "Brasília",
		// followed by two spaces.
		assertEquals("Brasília  ", resposta.getListaRespostaItem().stream().filter(i -> i.getPergunta() == moradia).findAny().get().getColunaDados());
		// Removing the answer to the mandatory "Cidade" question makes validar fail with that
		// single message. The questionnaire object is set first because validar is given it on the
		// answer.
		resposta.getListaRespostaItem().removeIf(i -> i.getPergunta() == cidade);
		resposta.setQuestionarioObjeto(QuestionarioApplication.getInstance().getQuestionarioService().findById(questionario));
		assertEquals(List.of("Pergunta 'Cidade' obrigatória."), assertThrows(EmsValidationException.class, () -> servico.validar(resposta)).getErrors());
		// One row is expected for the scored answer: its id as text and "2.5", the value of the
		// chosen option "Boa".
		assertEquals(List.of(List.of("" + avaliada, "2.5")), servico.montaListaRespostaVO(List.of(servico.findById(avaliada)), resposta.getQuestionarioObjeto()).getLinhas());
		// An id with no row gives null instead of an exception.
		assertNull(QuestionarioApplication.getInstance().getPerguntaVinculadaService().findById(-1));
	}

	@Test
	void perfilDeUmaSoRespostaContaAsRespostasDoMesmoQuestionario() throws Exception {
		// A second questionnaire of the same type lets the test show that its answers are not
		// counted.
		int outro = inserir(jdbc, "INSERT INTO TB_Questionario (QueDenominacao, QueNomeUnico, QueTQuCodigo) VALUES ('Outro', ?, ?)", nome + "_outro", tipo);
		// PReVariasRespostas is 0 and PReIncluir is 1, so the profile may answer this
		// questionnaire only once.
		inserir(jdbc, "INSERT INTO TB_PerfilResposta (PReQueCodigo, PReCodigoPerfil, PReIncluir, PReAlterar, PReExcluir, PReVisualizar, PReVariasRespostas,"
				+ " PReVisualizarRespMesmoPerfil) VALUES (?, ?, 1, 0, 0, 0, 0, 0)", questionario, perfil);
		inserir(jdbc, "INSERT INTO TB_Resposta (ResQueCodigo, ResIdUsuario) VALUES (?, ?)", outro, idUsuario);
		// Only the answer to "outro" exists so far, so including one is still allowed. After an
		// answer to this questionnaire it is not.
		assertTrue(QuestionarioApplication.getInstance().getPerfilRespostaService().usuarioPodeIncluirResposta(questionario, idUsuario));
		inserir(jdbc, "INSERT INTO TB_Resposta (ResQueCodigo, ResIdUsuario) VALUES (?, ?)", questionario, idUsuario);
		assertFalse(QuestionarioApplication.getInstance().getPerfilRespostaService().usuarioPodeIncluirResposta(questionario, idUsuario));
	}

	/**
	 * Builds an active, unsaved option so each check changes only the field under test.
	 */
	private Opcao opcao(int pergunta, int tipoOpcao, String descricao) {
		Opcao opcao = new Opcao();
		opcao.setPergunta(pergunta);
		opcao.setTipoOpcao(tipoOpcao);
		opcao.setDescricao(descricao);
		opcao.setAtiva(true);
		return opcao;
	}

	/**
	 * The insert must throw EmsValidationException; its error list is returned so callers can
	 * compare whole messages.
	 */
	private List<String> erros(Opcao opcao) {
		return assertThrows(EmsValidationException.class, () -> QuestionarioApplication.getInstance().getOpcaoService().insert(opcao)).getErrors();
	}
}
