/*
 * Helpers that create SIPIC records through bus calls and parse the responses with Gson; the test
 * classes chain them. An inscription is needed for a plan or an assignment, an assignment needs an
 * evaluator, and an evaluation needs an assignment. Every creator returns the key of the new
 * record so it can be passed to the next step.
 */
package br.unb.academico.sipic;

import static br.unb.Bus.call;
import static br.unb.Bus.text;

import java.net.http.HttpResponse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** SIPIC records made through the bus, on the questionnaire answers of /sipic/dados.sql (edital 9101, work plan 9102). */
final class Sipic {

	private Sipic() {
	}

	static JsonElement json(HttpResponse<byte[]> response) {
		// The whole body is parsed with Gson, so a body that is not JSON makes this throw.
		return JsonParser.parseString(text(response));
	}

	static JsonObject objeto(HttpResponse<byte[]> response) {
		// getAsJsonObject throws IllegalStateException when the body is an array or a primitive,
		// such as the "true" of a delete.
		return json(response).getAsJsonObject();
	}

	static int inscricao(int codigoPessoa) throws Exception {
		// Every inscription is created on edital 9101 with situacao 1 and zero appeals; only the
		// person changes.
		return objeto(call("POST", "/InscricaoFacade/insert", "{\"insResEdital\":9101,\"situacao\":1,\"insCodigoPessoa\":" + codigoPessoa
				+ ",\"insItensRecurso\":0}")).get("id").getAsInt();
	}

	static int plano(int inscricao) throws Exception {
		// The plan always uses questionnaire 9102.
		return objeto(call("POST", "/PlanoTrabalhoFacade/insert", "{\"ptrInsCodigo\":" + inscricao + ",\"ptrResPlanoTrabalho\":9102}"))
				.get("id").getAsInt();
	}

	static int avaliador() throws Exception {
		// Every call creates a new evaluator for the same person 9102. Its key is read from
		// avaCodigo, not from id.
		return objeto(call("POST", "/AvaliadorFacade/insert", "{\"avaAreaAtuacao\":1,\"avaPesCodigoPessoa\":9102,\"avaAtivo\":true}"))
				.get("avaCodigo").getAsInt();
	}

	static int atribuicao(int inscricao, int avaliador) throws Exception {
		return objeto(call("POST", "/AtribuicaoFacade/insert", "{\"atrInsCodigo\":" + inscricao + ",\"atrAvaCodigo\":" + avaliador + "}"))
				.get("id").getAsInt();
	}

	/** An evaluation of question pergunta; plano null for the edital (project) part. */
	static int avaliacao(int atribuicao, int pergunta, Integer plano, double valor) throws Exception {
		// String concatenation writes a null plan as the JSON literal null. A double prints with a
		// decimal point: avaliacao(5, 9108, null, 8) sends "avlPTrCodigo":null,"avlValor":8.0. The
		// justification is always "ok".
		return objeto(call("POST", "/AvaliacaoFacade/insert", "{\"avlAtrCodigo\":" + atribuicao + ",\"avlPerCodigo\":" + pergunta
				+ ",\"avlPTrCodigo\":" + plano + ",\"avlValor\":" + valor + ",\"avlJustificativa\":\"ok\"}")).get("id").getAsInt();
	}

	static int situacao(int inscricao) throws Exception {
		// Reads the situacao back through findById, so each check sees the stored state after the
		// preceding calls.
		return objeto(call("GET", "/InscricaoFacade/findById/" + inscricao, null)).get("situacao").getAsInt();
	}
}
