/*
 * Takes a document through insert, sorted find, rename, PDF download and the type list. It then
 * checks that an insert missing both type and file is refused with both messages at once. Files
 * travel as Base64 inside the JSON and come back as raw bytes.
 */
package br.unb.pessoal;

import static br.unb.Bus.call;
import static br.unb.Bus.text;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class DocumentoFacadeTest {

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void documentoDoInicioAoPdf() throws Exception {
		// Document types 1 and 2 are upserted so that the inserts can name them as
		// documentoExigido.
		jdbc.update("MERGE INTO TB_DocumentoExigido KEY (DExCodigo) VALUES (1, 'RG'), (2, 'CPF')");
		byte[] pdf = "%PDF-1.4 teste".getBytes();
		String arquivo = Base64.getEncoder().encodeToString(pdf);
		String rg = text(call("POST", "/DocumentoFacade/insert", "{\"codigoPessoa\":7,\"documentoExigido\":1,\"nome\":\"rg.pdf\",\"arquivo\":\"" + arquivo + "\"}"));
		call("POST", "/DocumentoFacade/insert", "{\"codigoPessoa\":7,\"documentoExigido\":2,\"nome\":\"cpf.pdf\",\"arquivo\":\"" + arquivo + "\"}");
		// The greedy .* makes this regex keep the last "id": number found in the reply.
		String id = rg.replaceAll(".*\"id\":(\\d+).*", "$1");

		// The filter is {"codigoPessoa":7}, already URL-encoded. Sorting by nome descending puts
		// rg.pdf before cpf.pdf, and indexOf > 0 also proves rg.pdf is present.
		String lista = text(call("GET", "/DocumentoFacade/find?filter=%7B%22codigoPessoa%22%3A7%7D&sort=nome%20desc", null));
		assertTrue(lista.indexOf("rg.pdf") < lista.indexOf("cpf.pdf") && lista.indexOf("rg.pdf") > 0, lista);

		assertEquals(200, call("PUT", "/DocumentoFacade/update/" + id, "{\"nome\":\"identidade.pdf\"}").statusCode());
		assertTrue(text(call("GET", "/DocumentoFacade/findById/" + id, null)).contains("identidade.pdf"));

		HttpResponse<byte[]> resposta = call("GET", "/DocumentoFacade/returnPdfFromIdDocumento/" + id, null);
		assertEquals("application/pdf", resposta.headers().firstValue("Content-Type").get());
		// The download must return the exact bytes that were sent as Base64.
		assertArrayEquals(pdf, resposta.body());

		// (?s) lets . match newlines, so the pattern only needs RG to appear before CPF, as
		// sorting by id orders them.
		assertTrue(text(call("GET", "/DocumentoFacade/findAllTiposDocumentos?sort=id", null)).matches("(?s).*RG.*CPF.*"));
	}

	@Test
	void documentoSemTipoNemArquivoRecusado() throws Exception {
		HttpResponse<byte[]> resposta = call("POST", "/DocumentoFacade/insert", "{\"codigoPessoa\":7,\"nome\":\"x.pdf\"}");
		// The request is refused with status 400, and both missing fields are reported together,
		// type first.
		assertEquals(400, resposta.statusCode());
		assertEquals("{\"errors\":[\"Informe o tipo do documento.\",\"Informe o arquivo do documento.\"]}", text(resposta));
	}
}
