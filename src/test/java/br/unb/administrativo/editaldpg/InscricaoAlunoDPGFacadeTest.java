package br.unb.administrativo.editaldpg;

import static br.unb.administrativo.editaldpg.DadosEditalDPG.SERVIDOR;
import static br.unb.administrativo.editaldpg.DadosEditalDPG.aluno;
import static br.unb.administrativo.editaldpg.DadosEditalDPG.chamar;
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

		String nova = chamar(aluno(7101), "/InscricaoAlunoDPGFacade/inicializa/7101", null).body();
		assertTrue(nova.contains("\"aluno\":7101") && nova.contains("\"alunoNome\":\"Aluno 7101\"") && nova.contains("\"id\":null"), nova);

		String inscricao = chamar(aluno(7101), "/InscricaoAlunoDPGFacade/insert", "{\"aluno\":7101,\"periodo\":\"20301\",\"respostaQuestionario\":7101}").body();
		assertTrue(inscricao.contains("\"situacao\":1") && inscricao.contains("\"pontuacao\":10.5"), inscricao);
		String id = inscricao.replaceAll("^\\{\"id\":(\\d+).*", "$1");

		String lista = chamar(SERVIDOR, "/InscricaoAlunoDPGFacade/find?filter=%7B%22periodo%22%3A%2220301%22%7D", null).body();
		assertTrue(lista.contains("\"situacaoDenominacao\":\"Inscrito\"") && lista.contains("\"alunoRa\":\"7101\""), lista);
		String atualizada = chamar(aluno(7101), "/InscricaoAlunoDPGFacade/update", inscricao.replace("\"pontuacao\":10.5", "\"pontuacao\":0")).body();
		assertTrue(atualizada.contains("\"pontuacao\":10.5"), atualizada);
		assertEquals(200, chamar(SERVIDOR, "/InscricaoAlunoDPGFacade/updateSimples", inscricao.replace("\"usuarioAtribuido\":null", "\"usuarioAtribuido\":1")).statusCode());
		assertTrue(chamar(SERVIDOR, "/InscricaoAlunoDPGFacade/findById/" + id, null).body().contains("\"usuarioAtribuido\":1"));

		assertEquals(200, chamar(SERVIDOR, "/InscricaoAlunoDPGFacade/validacao", "{\"codigoInscricaoAluno\":" + id + ",\"tipoValidacao\":1,\"status\":1}").statusCode());
		assertEquals(200, chamar(SERVIDOR, "/InscricaoAlunoDPGFacade/validacao", "{\"codigoInscricaoAluno\":" + id + ",\"tipoValidacao\":2,\"status\":1}").statusCode());
		assertTrue(chamar(SERVIDOR, "/InscricaoAlunoDPGFacade/findById/" + id, null).body().contains("\"situacao\":6"));
		String validacoes = chamar(SERVIDOR, "/InscricaoAlunoDPGFacade/findValidacoes?filter=%7B%22codigoInscricaoAluno%22%3A" + id + "%7D&sort=id", null).body();
		assertTrue(validacoes.matches("(?s)\\[\\{.*\"tipoValidacao\":1.*\"usuario\":1.*\\},\\{.*\"tipoValidacao\":2.*\\}\\]"), validacoes);

		assertEquals("{\"semestreAno\":\"20301\",\"orcamento\":10000.0,\"consolidado\":1500.0,\"previsto\":1500.0}",
				chamar(SERVIDOR, "/InscricaoAlunoDPGFacade/orcamento/20301", null).body());
	}

	@Test
	void indeferimentoSemJustificativaRecusado() throws Exception {
		jdbc.update("INSERT INTO TB_InscricaoAluno (IAlCodigo, IAlAluMatricula, IAlPeriodo, IAlSituacao, IAlRespostaQuestionario, IAlPontuacao, IAlDetalhesPontuacao, IAlDataInclusao) "
				+ "VALUES (7150, 7150, '20301', 1, 7150, 0, '', CURRENT_TIMESTAMP)");
		HttpResponse<String> resposta = chamar(SERVIDOR, "/InscricaoAlunoDPGFacade/validacao", "{\"codigoInscricaoAluno\":7150,\"tipoValidacao\":1,\"status\":2}");
		assertEquals(400, resposta.statusCode());
		assertEquals("{\"errors\":[\"Campo Justificativa é obrigatório.\"]}", resposta.body());
	}
}
