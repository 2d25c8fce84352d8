/*
 * Walks one validation cycle as SERVIDOR. Two validations are raised on a study and one is
 * deleted, and the listings are checked, including across two studies with an __in filter. The
 * study is then sent for correction and the student sets situation 4. The remaining validation is
 * flagged corrected, and the next situation change homologates the study.
 */
package br.unb.administrativo.sae;

import static br.unb.administrativo.sae.SaeDados.SERVIDOR;
import static br.unb.Bus.call;
import static br.unb.Bus.id;
import static br.unb.administrativo.sae.SaeDados.pergunta;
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
class ValidacaoFacadeTest {

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void correcaoPedidaFeitaEHomologada() throws Exception {
		SaeDados.Aluno caio = SaeDados.aluno(jdbc, "Caio Validacao", 3000.0);
		int estudo = SaeDados.estudoEmAnalise(caio);
		int renda = id(text(call(SERVIDOR, "POST", "/ValidacaoFacade/insert", "{\"codigoEstudoSocioEconomico\":" + estudo + ",\"codigoPergunta\":"
				+ pergunta(jdbc, "renda_total_dadospessoais") + ",\"descricao\":\"Envie o comprovante de renda.\",\"corrigido\":false}")));
		// The second validation exists only to show that deleting one while the study is in
		// analysis returns true.
		int extra = id(text(call(SERVIDOR, "POST", "/ValidacaoFacade/insert", "{\"codigoEstudoSocioEconomico\":" + estudo + ",\"codigoPergunta\":"
				+ pergunta(jdbc, "sae_possui_filhos") + ",\"descricao\":\"Engano.\",\"corrigido\":false}")));
		assertEquals("true", text(call(SERVIDOR, "DELETE", "/ValidacaoFacade/delete/" + extra, null)));

		String filtro = url("{\"codigoEstudoSocioEconomico\":" + estudo + "}");
		String lista = text(call(SERVIDOR, "GET", "/ValidacaoFacade/find?filter=" + filtro, null));
		// Each listed validation carries its question's text and the questionnaire category it
		// belongs to.
		assertTrue(lista.contains("\"perguntaEnunciado\":\"Sua renda bruta mensal\",\"perguntaIdentificacao\":\"Dados Pessoais\""), lista);
		assertTrue(text(call(SERVIDOR, "GET", "/ValidacaoFacade/findCompleto?filter=" + filtro, null)).contains("\"validacaoValida\":true"));
		// A second student's study, with one validation of its own, lets findCompleto's __in
		// filter be checked over two studies.
		int outro = SaeDados.estudoEmAnalise(SaeDados.aluno(jdbc, "Dora Validacao", 3000.0));
		String validacao = ",\"codigoPergunta\":" + pergunta(jdbc, "renda_total_dadospessoais") + ",\"descricao\":\"Ilegível.\",\"corrigido\":false}";
		call(SERVIDOR, "POST", "/ValidacaoFacade/insert", "{\"codigoEstudoSocioEconomico\":" + outro + validacao);
		String dois = text(call(SERVIDOR, "GET", "/ValidacaoFacade/findCompleto?filter=" + url("{\"codigoEstudoSocioEconomico__in\":[" + estudo + "," + outro + "]}"), null));
		// Each id is matched with a following comma, so an id 12 cannot match inside 123.
		assertTrue(dois.contains("\"codigoEstudoSocioEconomico\":" + estudo + ",") && dois.contains("\"codigoEstudoSocioEconomico\":" + outro + ","), dois);
		// Study id 0 names no study, so the insert is refused.
		assertEquals("{\"errors\":[\"Erro ao carregar o código do Estudo SocioEconômico.\"]}",
				text(call(SERVIDOR, "POST", "/ValidacaoFacade/insert", "{\"codigoEstudoSocioEconomico\":0" + validacao)));

		assertTrue(text(call(SERVIDOR, "PUT", "/ValidacaoFacade/alterarSituacao/" + estudo, null)).contains("\"situacaoDenominacao\":\"Para Correção\""));
		// The student sets situation 4. With that done and the validation marked corrected,
		// alterarSituacao then gives 'Homologado'.
		call(caio.usuario, "PUT", "/EstudoSocioEconomicoFacade/update/" + estudo, "{\"situacao\":4}");
		String corrigida = text(call(SERVIDOR, "PUT", "/ValidacaoFacade/update/" + renda, "{\"corrigido\":true}"));
		// Marking the validation corrected also fills dataCorrigido.
		assertTrue(corrigida.contains("\"corrigido\":true") && !corrigida.contains("\"dataCorrigido\":null"), corrigida);
		assertTrue(text(call(SERVIDOR, "GET", "/ValidacaoFacade/findById/" + renda, null)).contains("\"corrigido\":true"));
		assertTrue(text(call(SERVIDOR, "PUT", "/ValidacaoFacade/alterarSituacao/" + estudo, null)).contains("\"situacaoDenominacao\":\"Homologado\""));
	}
}
