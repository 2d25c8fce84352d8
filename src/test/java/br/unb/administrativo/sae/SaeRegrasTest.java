/*
 * Each test builds its own student through SaeDados and checks one refusal or boundary through the
 * facades. Where the reply alone would not show the situation, the test reads it straight from
 * TB_EstudoSocioEconomico. Errors come back as a JSON object with an errors array and are compared
 * as exact strings, so any change to a message's wording or spacing breaks these tests.
 */
package br.unb.administrativo.sae;

import static br.unb.administrativo.sae.SaeDados.SERVIDOR;
import static br.unb.Bus.call;
import static br.unb.Bus.id;
import static br.unb.administrativo.sae.SaeDados.pergunta;
import static br.unb.Bus.text;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import br.unb.unbservicos.api.UnbServicosApplication;

/** The rules that the study's situation, its validations and its score rest on. */
@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class SaeRegrasTest {

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void analiseExigeOsMembrosInformadosNosDadosPessoais() throws Exception {
		SaeDados.Aluno aluno = SaeDados.aluno(jdbc, "Eva Regras", 3000.0);
		int estudo = SaeDados.estudo(aluno);
		// Only one of the two declared members is linked.
		call(aluno.usuario, "POST", "/GrupoFamiliarFacade/insert", "{\"codigoEstudoSocioEconomico\":" + estudo + ",\"respostaQuestionarioGrupoFamiliar\":" + aluno.membro1 + "}");
		// The double space after 'cadastrar' is part of the message compared here.
		assertEquals("{\"errors\":[\"Você deve cadastrar  2 membro(s) no grupo familar. Conforme o informado na pergunta 'Quantidade de Membros do Grupo Familiar'.\"]}",
				text(call(aluno.usuario, "PUT", "/EstudoSocioEconomicoFacade/update/" + estudo, "{\"respostaQuestionarioDadosPessoais\":" + aluno.dadosPessoais + ",\"situacao\":2}")));
		// The refused update leaves the study at situation 1.
		assertEquals(1, jdbc.queryForObject("SELECT ESESituacao FROM TB_EstudoSocioEconomico WHERE ESECodigo = ?", Integer.class, estudo));
	}

	@Test
	void rendaPerCapitaDoEstudoPreliminarDefineOPerfil() throws Exception {
		// Both students declare 3 people, so the per-capita incomes are 5097 / 3 = 1699 and 5100 /
		// 3 = 1700. The first is inside the profile and the second outside, which pins the limit
		// between these two values.
		int abaixo = SaeDados.estudo(SaeDados.aluno(jdbc, "Fabio Renda", 5097.0));
		int acima = SaeDados.estudo(SaeDados.aluno(jdbc, "Gil Renda", 5100.0));
		assertEquals("true", text(call(SERVIDOR, "GET", "/EstudoSocioEconomicoFacade/verificaPerfilEstudoPreliminar/" + abaixo, null)));
		assertEquals("false", text(call(SERVIDOR, "GET", "/EstudoSocioEconomicoFacade/verificaPerfilEstudoPreliminar/" + acima, null)));
	}

	@Test
	void pontuacaoSoDeEstudoHomologadoEPorServidor() throws Exception {
		SaeDados.Aluno aluno = SaeDados.aluno(jdbc, "Hugo Regras", 3000.0);
		int estudo = SaeDados.estudoEmAnalise(aluno);
		// The study is only in analysis, so calcular refuses it even for SERVIDOR.
		assertEquals("{\"errors\":[\"A Pontuação só pode ser feita em estudos cujo status seja: 'Homologado'\"]}",
				text(call(SERVIDOR, "POST", "/PontuacaoFacade/calcular/" + estudo, null)));
		// The student is refused on permission grounds before the situation is considered.
		assertEquals("{\"errors\":[\"Usuário não tem permissão para fazer essa operação.\"]}",
				text(call(aluno.usuario, "POST", "/PontuacaoFacade/calcular/" + estudo, null)));
		// With no stored score, the student's result request is refused.
		assertEquals("{\"errors\":[\"Aluno não possui estudo com pontuação.\"]}", text(call(aluno.usuario, "GET", "/PontuacaoFacade/resultado", null)));
	}

	@Test
	void validacaoNaoCorrigidaPedeCorrecaoEDepoisSoSeExcluiEmAnalise() throws Exception {
		SaeDados.Aluno aluno = SaeDados.aluno(jdbc, "Ivo Regras", 3000.0);
		int estudo = SaeDados.estudoEmAnalise(aluno);
		// MIN picks the first member linked to this study.
		int membro = jdbc.queryForObject("SELECT MIN(GFaCodigo) FROM TB_GrupoFamiliar WHERE GFaESECodigo = ?", Integer.class, estudo);
		// A validation on a family-member question without codigoGrupoFamiliar is refused. The
		// next insert names the member and succeeds.
		assertEquals("{\"errors\":[\"Erro ao carregar o código do Estudo Membro do Grupo Familiar. Verifique se o membro foi excluído.\"]}",
				text(call(SERVIDOR, "POST", "/ValidacaoFacade/insert", "{\"codigoEstudoSocioEconomico\":" + estudo + ",\"codigoPergunta\":"
						+ pergunta(jdbc, "renda_total_grupofamiliar") + ",\"descricao\":\"Sem comprovante.\",\"corrigido\":false}")));
		int validacao = id(text(call(SERVIDOR, "POST", "/ValidacaoFacade/insert", "{\"codigoEstudoSocioEconomico\":" + estudo + ",\"codigoGrupoFamiliar\":"
				+ membro + ",\"codigoPergunta\":" + pergunta(jdbc, "renda_total_grupofamiliar") + ",\"descricao\":\"Sem comprovante.\",\"corrigido\":false}")));
		// With an uncorrected validation, the study goes to situation 3, shown as 'Para Correção'
		// in ValidacaoFacadeTest.
		call(SERVIDOR, "PUT", "/ValidacaoFacade/alterarSituacao/" + estudo, null);
		assertEquals(3, jdbc.queryForObject("SELECT ESESituacao FROM TB_EstudoSocioEconomico WHERE ESECodigo = ?", Integer.class, estudo));
		// A second situation change is refused while the correction is still pending.
		assertEquals("{\"errors\":[\"Situação do estudo não foi alterada. Pois existem correções pendentes.\"]}",
				text(call(SERVIDOR, "PUT", "/ValidacaoFacade/alterarSituacao/" + estudo, null)));
		// Once the study has left analysis, deleting its validation is refused.
		assertEquals("{\"errors\":[\"Exclusão de validações só podem ocorrer em estudos com status 'Em Análise' ou 'Corrigido'.\"]}",
				text(call(SERVIDOR, "DELETE", "/ValidacaoFacade/delete/" + validacao, null)));
	}
}
