/*
 * Tests emission and validation of digital documents through DocumentoDigitalFacade. Before each
 * test, rows are put in the database for document type 101, tied to rule regraNadaConstaSGP and
 * person type 101, for system 140, and for a tenant with one contract and one posting. With these
 * rows, the SGP certificate finds a pending item for that CPF. Each emission stores a
 * TB_DocumentoDigital row, whose validation code the codigo helper reads back to call the
 * validation endpoints.
 */
package br.unb.administrativo.documentoDigital;

import static br.unb.Bus.call;
import static br.unb.Bus.text;
import static br.unb.Bus.url;
import static br.unb.administrativo.Apoio.texto;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class DocumentoDigitalFacadeTest {

	static {
		// This is set in a static initializer so the property is in place before the Spring
		// context for this class is built. documentoEmitidoSemAmbienteDefinido clears it and then
		// sets it again.
		System.setProperty("ems_environment", "desenv");
	}

	@Autowired
	private JdbcTemplate jdbc;

	@BeforeEach
	void dados() {
		// MERGE keyed on the code lets every test rerun this setup without duplicate-key errors.
		jdbc.update("MERGE INTO TB_TipoDocumento KEY (TDoCodigo) VALUES (101, 'Nada Consta SGP', 'regraNadaConstaSGP', 30)");
		jdbc.update("MERGE INTO TB_TipoPessoa KEY (TPeCodigo) VALUES (101)");
		// Deleting before inserting keeps exactly one link row between document type 101 and
		// person type 101 for each test.
		jdbc.update("DELETE FROM TB_TipoDocumentoTipoPessoa WHERE TDPTPeCodigo = 101");
		jdbc.update("INSERT INTO TB_TipoDocumentoTipoPessoa VALUES (101, 101)");
		jdbc.update("MERGE INTO TB_Sistemas (SisId, SisNome) KEY (SisId) VALUES (140, 'documentodigital')");
		jdbc.update("MERGE INTO InquilinosOcupantes KEY (Inquilino) VALUES (701, '', '70011122233', 'João Devedor')");
		jdbc.update("MERGE INTO Contratos (Contrato, Inquilino, Rescindido) KEY (Contrato) VALUES (7010, 701, 'N')");
		jdbc.update("MERGE INTO [Parâmetros] KEY ([Parâmetro]) VALUES (1)");
		// The postings of contract 7010 are also deleted and reinserted, so each test starts with
		// one posting.
		jdbc.update("DELETE FROM [Lançamentos] WHERE Contrato = 7010");
		jdbc.update("INSERT INTO [Lançamentos] VALUES (7010, 1, '2026-01-10', NULL, NULL)");
	}

	private HttpResponse<byte[]> emitir(String setor, String parametro) throws Exception {
		// The filter JSON names the rule (setor), its parameter and document type 101, and passes
		// through url before being appended to the query.
		return call("GET", "/DocumentoDigitalFacade/emitirDocumentoDigital?filter=" + url("{\"setor\":\"" + setor + "\",\"parametro\":\"" + parametro + "\",\"idTipoDocumento\":\"101\"}"), null);
	}

	/**
	 * Reads the validation hash of the newest document for a beneficiary. Ordering by DDiCodigo
	 * descending picks the last emission when the same CPF was emitted in several tests.
	 */
	private String codigo(String beneficiario) {
		return jdbc.queryForObject("SELECT TOP 1 DDiHashValidacao FROM TB_DocumentoDigital WHERE DDiBeneficiario = ? ORDER BY DDiCodigo DESC",
				String.class, beneficiario);
	}

	@Test
	void certidaoEmitidaEValidadaPeloCodigo() throws Exception {
		HttpResponse<byte[]> emitida = emitir("regraNadaConstaSGP", "700.111.222-33");
		assertEquals("application/pdf", emitida.headers().firstValue("Content-Type").get());
		String certidao = texto(emitida.body());
		// The formatted CPF appears as given, and the certificate must also list contract 7010
		// from the posting made in setup.
		assertTrue(certidao.contains("CONSTA pendência(s) no CPF nº: 700.111.222-33") && certidao.contains("7010"), certidao);
		// The beneficiary is looked up as bare digits, without the dots and dash of the parameter
		// sent.
		String codigo = codigo("70011122233");
		assertTrue(certidao.contains(codigo), certidao);

		assertTrue(text(call("GET", "/DocumentoDigitalFacade/validarDocumentoDigital?filter=" + url("{\"codigo\":\"" + codigo + "\"}"), null)).contains("\"pdf\":[37,80,68,70"));
		// Validation through the QR code endpoint must answer exactly the bytes of the emitted
		// PDF.
		assertArrayEquals(emitida.body(), call("GET", "/DocumentoDigitalFacade/validarDocumentoDigitalLeitorQrCode?filter=" + url("{\"codigo\":\"" + codigo + "\"}"), null).body());

		assertTrue(text(call("GET", "/DocumentoDigitalFacade/buscaListaTipoDocumentoDigital?filter=" + url("{\"perfil\":\"101\"}"), null)).contains("\"nomeDocumento\":\"Nada Consta SGP\""));
		assertTrue(text(call("GET", "/DocumentoDigitalFacade/recuperaUsuarioPublic", null)).contains("\"client_id\":140"));
	}

	@Test
	void documentoRevogadoNaoEDevolvido() throws Exception {
		assertTrue(texto(emitir("regraNadaConstaSGP", "70099988877").body()).contains("Não existem vínculos nas bases para o CPF informado"));
		// The revocation is written straight to the table after emission, so the validation must
		// read the flag at lookup time.
		jdbc.update("UPDATE TB_DocumentoDigital SET DDiRevogado = TRUE WHERE DDiBeneficiario = '70099988877'");
		byte[] validacao = call("GET", "/DocumentoDigitalFacade/validarDocumentoDigitalLeitorQrCode?filter=" + url("{\"codigo\":\"" + codigo("70099988877") + "\"}"), null).body();
		assertTrue(texto(validacao).contains("Documento revogado."), texto(validacao));
	}

	@Test
	void declaracaoGradeHorariaComAsAulasDoAluno() throws Exception {
		jdbc.update("INSERT INTO Aluno (AluMatricula, AluNome, AluRA) VALUES (7020, 'Carla Dias', '170000020')");
		jdbc.update("INSERT INTO Curso (CurCurso, CurTurno) VALUES (7020, 2)");
		jdbc.update("INSERT INTO Opcao (OpcIdOpcao, OpcOpcao, OpcNomeAbrev, OpcCurCurso) VALUES (7020, 7020, 'CIENCIA DA COMPUTACAO', 7020), (7021, 7021, 'ENGENHARIA CIVIL', 7020)");
		jdbc.update("INSERT INTO DadosOpcao (DadAluMatricula, DadOpcOpcao, DadPerCur, DadPerSaidOpc, DadRegistro) VALUES (7020, 7021, 20151, 20172, 1), (7020, 7020, 20181, 99999, 1)");
		jdbc.update("INSERT INTO HPeriodo VALUES (7020, 20261, 113034, 'A', 'SR', 1, 100)");
		jdbc.update("INSERT INTO Oferta VALUES (7020, 113034, 'A', 20261)");
		jdbc.update("INSERT INTO Horario VALUES (7020, 2, 1900, 2040), (7020, 4, 1900, 2040)");
		jdbc.update("INSERT INTO Periodo VALUES (20261, 2, '2026-03-01', '2026-07-15', NULL, NULL, 1, 100)");
		String declaracao = texto(emitir("declaracaoGradeHoraria", "7020").body());
		// Option 7020 is the one still open (exit 99999) from period 20181, hence 2018/1. The
		// schedule rows on days 2 and 4, 19:00–20:40, are expected as SIM in the 18-20 row.
		assertTrue(declaracao.contains("Carla Dias") && declaracao.contains("170000020") && declaracao.contains("Ciencia Da Computacao")
				&& declaracao.contains("2018/1") && declaracao.contains("Noturno") && declaracao.contains("18-20 SIM --- SIM"), declaracao);
		assertTrue(text(call("GET", "/DocumentoDigitalFacade/validarDocumentoDigital?filter=" + url("{\"codigo\":\"" + codigo("7020") + "\"}"), null)).contains("\"pdf\":[37,80,68,70"));
		// A matricula with no student rows answers an error text instead of a PDF, so it is read
		// with text rather than texto.
		assertTrue(text(emitir("declaracaoGradeHoraria", "7099")).contains("Comprovante de Matrícula.Não foi encontrado aluno para os parâmetros informados. Parâmetro informado: 7099"));
	}

	@Test
	void documentoEmitidoSemAmbienteDefinido() throws Exception {
		// The property is cleared for this test only; the finally block sets it back, so later
		// tests in the same JVM still see it.
		System.clearProperty("ems_environment");
		try {
			assertTrue(texto(emitir("regraNadaConstaSGP", "700.111.222-33").body()).contains("http://desenvservicos.example"));
		} finally {
			System.setProperty("ems_environment", "desenv");
		}
	}

	@Test
	void regraSemDadosDevolveMensagemDeErro() throws Exception {
		// A matricula with no data makes the rule's own message appear inside the PDF text.
		assertTrue(texto(emitir("comprovanteDeMatricula", "999999").body()).contains("Aluno não está matriculado em um curso."));
	}
}
