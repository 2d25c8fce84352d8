/*
 * Integration tests of LoteDiplomaFacade over HTTP. They cover batch CRUD, signature confirmation,
 * cancelation and rejection per requestId, and diploma validation through a generated code.
 * Entries are added with EntradaLoteDiplomaFacade, and registry rows with JdbcTemplate. The tests
 * read status 2 after signing, 3 after cancelation and 4 after rejection.
 */
package br.unb.academico;

import static br.unb.Bus.call;
import static br.unb.Bus.id;
import static br.unb.Bus.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class LoteDiplomaFacadeTest {

	@Autowired
	private JdbcTemplate jdbc;

	/**
	 * certificateIdentifier is C- followed by the matrícula, which is how the confirmation items
	 * below refer to each entry.
	 */
	private void entrada(int requestId, int matricula) throws Exception {
		call("POST", "/EntradaLoteDiplomaFacade/insert", "{\"requestId\":" + requestId + ",\"alumatricula\":" + matricula
				+ ",\"templateId\":1,\"status\":1,\"certificateIdentifier\":\"C-" + matricula + "\"}");
	}

	/**
	 * The code is generated from the matrícula and then validated. The raw answer is either the
	 * matching entries or a list of messages.
	 */
	private String validar(int matricula) throws Exception {
		String codigo = text(call("POST", "/LoteDiplomaFacade/gerarCodigoValidacao", "{\"codigo\":\"" + matricula + "\"}"));
		return text(call("POST", "/LoteDiplomaFacade/validarDiploma", "{\"codigo\":\"" + codigo + "\"}"));
	}

	@Test
	void loteAssinadoEDiplomaValidado() throws Exception {
		int lote = id(text(call("POST", "/LoteDiplomaFacade/insert", "{\"requestId\":35001,\"nomeLote\":\"Lote 1\",\"status\":1,\"dataEnvio\":\"2023-07-01\"}")));
		// SalvarCertificado also stores a batch and answers with its id first.
		int outro = id(text(call("POST", "/LoteDiplomaFacade/SalvarCertificado", "{\"requestId\":35002,\"nomeLote\":\"Lote 2\",\"status\":1,\"dataEnvio\":\"2023-12-01\"}")));
		// The filter is requestId__gte 35001. The descending sort puts Lote 2 before Lote 1.
		assertTrue(text(call("GET", "/LoteDiplomaFacade/find?filter=%7B%22requestId__gte%22%3A35001%7D&sort=requestId%20desc", null)).matches("\\[.*Lote 2.*Lote 1[^\\]]*\\]"));
		assertTrue(text(call("PUT", "/LoteDiplomaFacade/update/" + lote, "{\"nomeLote\":\"Lote 1 revisto\"}")).contains("Lote 1 revisto"));
		assertTrue(text(call("GET", "/LoteDiplomaFacade/findById/" + lote, null)).contains("Lote 1 revisto"));
		entrada(35001, 35101);
		entrada(35001, 35102);

		// Confirms both entries of request 35001 with an empty error. Each returned entry must
		// carry status 2, and the batch itself must then show status 2 too.
		String assinadas = text(call("POST", "/LoteDiplomaFacade/ConfirmarAssinaturaDigital", "{\"requestID\":\"35001\",\"error\":\"\",\"items\":["
				+ "{\"certificateIdentifier\":\"C-35101\",\"signedXmlContent\":\"<d/>\"},{\"certificateIdentifier\":\"C-35102\",\"signedXmlContent\":\"<d/>\"}]}"));
		assertEquals(2, assinadas.split("\"status\":2").length - 1, assinadas);
		assertTrue(text(call("GET", "/LoteDiplomaFacade/findById/" + lote, null)).contains("\"status\":2"));

		// Student 35101 has a graduation date in the registry and 35102 has NULL, so only 35102's
		// validation fails with the message below.
		jdbc.update("INSERT INTO RegistroLivro (RegIdRegLiv, RegAluMatricula, RegDtFormatura, RegAnulacao) VALUES (35101, 35101, '2023-12-20', 0), (35102, 35102, NULL, 0)");
		assertTrue(validar(35101).matches("\\[\\{\"codigoDiploma\":\\d+,\"requestId\":35001,\"alumatricula\":35101,.*\\]"));
		assertEquals("[\"Data de colação no livro de registro não preenchida\"]", validar(35102));

		entrada(35002, 35103);
		// An error of CANCELLED answers with this text and sets status 3 on the entries of request
		// 35002.
		assertEquals("Certificado Cancelado: 35002", text(call("POST", "/LoteDiplomaFacade/CancelarCertificado", "{\"requestID\":\"35002\",\"error\":\"CANCELLED\"}")));
		assertTrue(text(call("GET", "/EntradaLoteDiplomaFacade/findByRequestId/35002", null)).contains("\"status\":3"));
		assertEquals("true", text(call("DELETE", "/LoteDiplomaFacade/delete/" + outro, null)));
	}

	@Test
	void diplomaSemAssinaturaOuCodigoInvalido() throws Exception {
		call("POST", "/LoteDiplomaFacade/insert", "{\"requestId\":35003,\"nomeLote\":\"Lote 3\",\"status\":1,\"dataEnvio\":\"2024-01-10\"}");
		entrada(35003, 35104);
		// Entry 35104 was never confirmed, so validation reports that it has no valid signature.
		assertEquals("[\"Diploma não possui assinatura digital válida\"]", validar(35104));
		assertEquals("[\"Código de validação Inválido\"]", text(call("POST", "/LoteDiplomaFacade/validarDiploma", "{\"codigo\":\"nao-e-codigo\"}")));
		// An error of REJECTED with no items must still return status 4.
		String rejeitadas = text(call("POST", "/LoteDiplomaFacade/ConfirmarAssinaturaDigital", "{\"requestID\":\"35003\",\"error\":\"REJECTED\"}"));
		assertTrue(rejeitadas.contains("\"status\":4"), rejeitadas);
	}
}
