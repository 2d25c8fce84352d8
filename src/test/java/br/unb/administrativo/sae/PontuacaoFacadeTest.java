/*
 * Drives the scoring endpoints as SERVIDOR on studies that are first brought to 'Homologado',
 * because ValidacaoFacade/alterarSituacao moves an analysed study with no validations straight on.
 * The first test calculates a score, stores it, then lists, updates and reads it as the student,
 * and finally closes it. The second test blanks a member's name and income directly in the
 * database and checks that the calculation still runs.
 */
package br.unb.administrativo.sae;

import static br.unb.administrativo.sae.SaeDados.SERVIDOR;
import static br.unb.Bus.call;
import static br.unb.Bus.id;
import static br.unb.administrativo.sae.SaeDados.pergunta;
import static br.unb.Bus.text;
import static br.unb.Bus.url;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class PontuacaoFacadeTest {

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void estudoPontuadoResultadoEEncerrado() throws Exception {
		SaeDados.Aluno davi = SaeDados.aluno(jdbc, "Davi Pontuacao", 3000.0);
		int estudo = SaeDados.estudoEmAnalise(davi);
		// No validation was inserted, so this call takes the study to 'Homologado', which calcular
		// requires (SaeRegrasTest shows the refusal otherwise).
		call(SERVIDOR, "PUT", "/ValidacaoFacade/alterarSituacao/" + estudo, null);

		String calculo = text(call(SERVIDOR, "POST", "/PontuacaoFacade/calcular/" + estudo, null));
		assertTrue(calculo.contains("\"pontuacaoGeral\":7.2619,\"pontuacaoMoradia\":9.9571"), calculo);
		// The calculation comes back unsaved, with the study id, negado and parecer all null.
		// Filling those three fields turns the same JSON into the insert payload.
		String payload = calculo.replace("\"codigoEstudoSocioEconomico\":null", "\"codigoEstudoSocioEconomico\":" + estudo)
				.replace("\"negado\":null", "\"negado\":false").replace("\"parecer\":null", "\"parecer\":\"Perfil compatível.\"");
		int pontuacao = id(text(call(SERVIDOR, "POST", "/PontuacaoFacade/insert", payload)));
		// Storing the score moves the study on to 'Pontuado'.
		assertTrue(text(call(SERVIDOR, "GET", "/EstudoSocioEconomicoFacade/findById/" + estudo, null)).contains("\"situacaoDenominacao\":\"Pontuado\""));
		assertTrue(text(call(SERVIDOR, "GET", "/PontuacaoFacade/findById/" + pontuacao, null)).contains("\"parecer\":\"Perfil compatível.\""));
		String lista = text(call(SERVIDOR, "GET", "/PontuacaoFacade/find?filter=" + url("{\"codigoEstudoSocioEconomico\":" + estudo + "}"), null));
		// The listing names the benefit options by unique name; sae_moradia_gra is the one
		// SaeDados gives to the 'Moradia' option.
		assertTrue(lista.contains("\"nomeUnicoOpcao\":\"sae_moradia_gra\""), lista);
		assertTrue(text(call(SERVIDOR, "PUT", "/PontuacaoFacade/update/" + pontuacao, "{\"pontuacaoMoradia\":9.5}")).contains("\"pontuacaoMoradia\":9.5,"));

		// The student reads her own result through her user JSON, with no study id in the path.
		String resultado = text(call(davi.usuario, "GET", "/PontuacaoFacade/resultado", null));
		// The student's view still shows pontuacaoGeral 7.2619 after pontuacaoMoradia was set to
		// 9.5. It also shows parecer as an empty string, although 'Perfil compatível.' was stored.
		assertTrue(resultado.contains("\"pontuacaoGeral\":7.2619") && resultado.contains("\"parecer\":\"\""), resultado);

		// Closing takes the stored score as findById returns it, with a justification filled in.
		// The reply gains dataEncerramento, and the study goes back to 'Homologado'.
		String encerrada = text(call(SERVIDOR, "POST", "/PontuacaoFacade/encerrar", text(call(SERVIDOR, "GET", "/PontuacaoFacade/findById/" + pontuacao, null))
				.replace("\"justificativaEncerramento\":null", "\"justificativaEncerramento\":\"Recurso deferido.\"")));
		assertTrue(encerrada.contains("\"dataEncerramento\":\"") && encerrada.contains("\"parecer\":\"Perfil compatível.\""), encerrada);
		assertTrue(text(call(SERVIDOR, "GET", "/EstudoSocioEconomicoFacade/findById/" + estudo, null)).contains("\"situacaoDenominacao\":\"Homologado\""));
	}

	@Test
	void membroSemNomeESemRendaNaoImpedemOCalculo() throws Exception {
		SaeDados.Aluno eli = SaeDados.aluno(jdbc, "Eli Pontuacao", 3000.0);
		int estudo = SaeDados.estudoEmAnalise(eli);
		call(SERVIDOR, "PUT", "/ValidacaoFacade/alterarSituacao/" + estudo, null);
		// This writes straight to TB_RespostaItem. The first member's name becomes two blanks, and
		// the second member's income text becomes an empty string.
		String item = "UPDATE TB_RespostaItem SET RItDescricao = ? WHERE RItResCodigo = ? AND RItPerCodigo = ?";
		jdbc.update(item, "  ", eli.membro1, pergunta(jdbc, "nome_membro_grupofamiliar"));
		jdbc.update(item, "", eli.membro2, pergunta(jdbc, "renda_total_grupofamiliar"));
		String calculo = text(call(SERVIDOR, "POST", "/PontuacaoFacade/calcular/" + estudo, null));
		// The calculation text lists the nameless member as 'Não identificado' with her 1400
		// income. The second member appears by first name with 0, so neither case aborts the
		// calculation.
		assertTrue(calculo.contains(" + Não identificado=1400") && calculo.contains(" + José=0"), calculo);
	}
}
