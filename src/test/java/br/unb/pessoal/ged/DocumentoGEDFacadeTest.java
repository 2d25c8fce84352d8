/*
 * Uploads a small Base64 document and reads it back with the reply of the upload used as its id.
 * It then checks that the name survives and that an inclusion date is set.
 */
package br.unb.pessoal.ged;

import static br.unb.Bus.call;
import static br.unb.Bus.text;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class DocumentoGEDFacadeTest {

	@Test
	void enviaERecuperaDocumento() throws Exception {
		String id = text(call("POST", "/DocumentoGEDFacade/uploadDocumento", "{\"nome\":\"ata.pdf\",\"tipo\":\"application/pdf\",\"conteudo\":\"JVBERi0=\"}"));
		String documento = text(call("GET", "/DocumentoGEDFacade/getDocumento/" + id, null));
		assertTrue(documento.contains("\"nome\":\"ata.pdf\"") && documento.contains("\"dataInclusao\""), documento);
	}
}
