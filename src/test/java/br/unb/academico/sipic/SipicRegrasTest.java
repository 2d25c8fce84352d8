/*
 * Checks the SIPIC business rules through the bus. validarConcluir fails step by step until every
 * required edital and plan answer exists. The appeal counter holds situacao at 7 and ends at 6
 * once it is back at zero. Sending an inscription requires its plans. An evaluator with
 * evaluations cannot be deleted. Moving an inscription back to situacao 1 logs notice messages.
 * Each test builds its own records over the data that @Sql loads again before each test method.
 */
package br.unb.academico.sipic;

import static br.unb.Bus.call;
import static br.unb.Bus.text;
import static br.unb.academico.sipic.Sipic.objeto;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.jdbc.Sql;

import com.google.gson.JsonObject;

import br.erlangms.EmsUtil;
import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
@Sql("/sipic/dados.sql")
class SipicRegrasTest {

	@Test
	void validarConcluirExigeAtribuicaoEAvaliacaoCompleta() throws Exception {
		int inscricao = Sipic.inscricao(9701);
		Sipic.plano(inscricao);
		// With no assignment at all, the error is about fetching the assignment.
		assertEquals("{\"errors\":[\"Erro ao buscar Atribuicao\"]}", text(call("GET", "/AvaliacaoFacade/validarConcluir/" + inscricao, null)));

		int atribuicao = Sipic.atribuicao(inscricao, Sipic.avaliador());
		Sipic.avaliacao(atribuicao, 9108, null, 8);
		Sipic.avaliacao(atribuicao, 9109, null, 4);
		HttpResponse<byte[]> incompleta = call("GET", "/AvaliacaoFacade/validarConcluir/" + inscricao, null);
		assertEquals(400, incompleta.statusCode());
		// Two of the three edital answers give a 400 with this exact message.
		assertEquals("{\"errors\":[\"Avaliação não concluída. Pergunta obrigatória na avaliação do Edital não respondida.\"]}", text(incompleta));

		Sipic.avaliacao(atribuicao, 9110, null, 5);
		// Once all three edital answers exist, the check moves on and fails on the plan, which has
		// no answers.
		assertEquals("{\"errors\":[\"Por favor, verificar a avaliação do Plano de Trabalho.\"]}",
				text(call("GET", "/AvaliacaoFacade/validarConcluir/" + inscricao, null)));
		assertEquals(400, call("PUT", "/InscricaoFacade/update/" + inscricao, "{\"situacao\":6}").statusCode());
		// The change to 6 is refused, and the situacao stays at 4, the value set when the
		// assignment was inserted.
		assertEquals(4, Sipic.situacao(inscricao));
	}

	@Test
	void recursosContamAteVoltarAAvaliada() throws Exception {
		int inscricao = Sipic.inscricao(9702);
		call("POST", "/InscricaoFacade/incrementarRecursos/" + inscricao, null);
		JsonObject dois = objeto(call("POST", "/InscricaoFacade/incrementarRecursos/" + inscricao, null));
		assertEquals(2, dois.get("insItensRecurso").getAsInt());
		// Two increments give counter 2, and the situacao is 7.
		assertEquals(7, dois.get("situacao").getAsInt());

		JsonObject um = objeto(call("POST", "/InscricaoFacade/decrementarRecursos/" + inscricao, null));
		assertEquals(1, um.get("insItensRecurso").getAsInt());
		// Going from 2 to 1 keeps the situacao at 7.
		assertEquals(7, um.get("situacao").getAsInt());
		call("POST", "/InscricaoFacade/decrementarRecursos/" + inscricao, null);
		// This is the third decrement after only two increments, yet the counter reads 0, so it
		// does not go below zero; the situacao is then 6.
		JsonObject nenhum = objeto(call("POST", "/InscricaoFacade/decrementarRecursos/" + inscricao, null));
		assertEquals(0, nenhum.get("insItensRecurso").getAsInt());
		assertEquals(6, nenhum.get("situacao").getAsInt());
	}

	@Test
	void inscricaoEnviadaExigeOsPlanosInformados() throws Exception {
		int inscricao = Sipic.inscricao(9703);
		HttpResponse<byte[]> semPlano = call("PUT", "/InscricaoFacade/update/" + inscricao, "{\"situacao\":2}");
		assertEquals(400, semPlano.statusCode());
		// The expected text keeps the double space after "cadastrar" exactly as the service writes
		// it.
		assertTrue(text(semPlano).contains("Você deve cadastrar  1 Plano(s) de Trabalho."), text(semPlano));
		// The refused update leaves the inscription at 1.
		assertEquals(1, Sipic.situacao(inscricao));
	}

	@Test
	void avaliadorQueJaAvaliouNaoEExcluido() throws Exception {
		int inscricao = Sipic.inscricao(9704);
		int avaliador = Sipic.avaliador();
		int atribuicao = Sipic.atribuicao(inscricao, avaliador);
		Sipic.avaliacao(atribuicao, 9108, null, 8);
		// An evaluation already exists under this evaluator's assignment, so the delete answers
		// with an error instead of true.
		assertEquals("{\"errors\":[\"Avaliador já realizou avaliação. Exclusão não realizada.\"]}",
				text(call("DELETE", "/AvaliadorFacade/delete/" + avaliador, null)));

		int semAvaliacao = Sipic.avaliador();
		// A second inscription for the same person is assigned to the new evaluator, who records
		// no evaluation, so this delete succeeds.
		Sipic.atribuicao(Sipic.inscricao(9704), semAvaliacao);
		assertEquals("true", text(call("DELETE", "/AvaliadorFacade/delete/" + semAvaliacao, null)));
	}

	@Test
	void inscricaoQueVoltaANaoConcluidaAvisaODocente() throws Exception {
		int inscricao = Sipic.inscricao(9705);
		// A plan is needed because the change to situacao 2 is refused without one.
		Sipic.plano(inscricao);
		List<String> mensagens = new ArrayList<String>();
		// The handler collects the text of each log record so the test can search the notice
		// messages.
		Handler caixa = new Handler() {
			public void publish(LogRecord record) {
				mensagens.add(record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		};
		// Attaching to the shared static logger lets the handler see what the service logs during
		// the two updates.
		EmsUtil.logger.addHandler(caixa);
		try {
			call("PUT", "/InscricaoFacade/update/" + inscricao, "{\"situacao\":2}");
			call("PUT", "/InscricaoFacade/update/" + inscricao, "{\"situacao\":1}");
		} finally {
			// The handler is removed in finally so it does not stay attached to the shared logger
			// after a failure.
			EmsUtil.logger.removeHandler(caixa);
		}
		// Both the confirmation subject and the notice of the return to Não Concluída must be
		// logged.
		assertTrue(mensagens.stream().anyMatch(m -> m.contains("Assunto: Confirmação de Inscrição Edital ProIC 2019")), mensagens.toString());
		assertTrue(mensagens.stream().anyMatch(m -> m.contains("com o identificador " + inscricao + " foi alterada para a situação Não Concluída")),
				mensagens.toString());
	}
}
