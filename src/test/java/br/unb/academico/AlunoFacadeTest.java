/*
 * Integration tests that start the application and call AlunoFacade over HTTP through Bus with a
 * fixed user header. They check the returned JSON text with regexes and substrings. Data that the
 * facade only reads is inserted straight into tables with JdbcTemplate. Each test creates its own
 * students with distinct registroAcademico values, so results can be picked out by those values.
 */
package br.unb.academico;

import static br.unb.Bus.call;
import static br.unb.Bus.id;
import static br.unb.Bus.text;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class AlunoFacadeTest {

	/**
	 * Shared required fields, written without braces. Callers open the object with nome, email,
	 * registroAcademico and celular, then close it with a brace. Every student gets the same cpf
	 * and codigoPessoa, so these tests rely on inserts accepting repeats of them.
	 */
	static final String ALUNO = "\"sexo\":\"F\",\"dataNascimento\":\"2000-05-01\",\"nomePai\":\"P\",\"nomeMae\":\"M\",\"alunoBloqueado\":false,"
			+ "\"dataIngresso\":20181,\"dataSaida\":99999,\"telefone\":\"6133330000\",\"endereco\":\"SQN 1\",\"cidade\":\"Brasília\",\"uf\":\"DF\","
			+ "\"nivel\":2,\"aluforingunb\":1,\"alucotid\":0,\"nomeSocial\":\"\",\"cpf\":\"12345678901\",\"codigoPessoa\":10";

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void alunoDoCadastroADeclaracao() throws Exception {
		// Insert answers the stored student as JSON with the id as its first attribute, which
		// Bus.id reads.
		String ana = text(call("POST", "/AlunoFacade/insert", "{\"nome\":\"Ana Souza\",\"email\":\"ana@unb.br\",\"registroAcademico\":\"310000001\",\"celular\":\"1\"," + ALUNO + "}"));
		String bia = text(call("POST", "/AlunoFacade/insert", "{\"nome\":\"Bia Lima\",\"email\":\"bia@unb.br\",\"registroAcademico\":\"310000002\",\"celular\":\"2\"," + ALUNO + "}"));
		int idAna = id(ana), idBia = id(bia);
		// The filter decodes to {"registroAcademico__like":"31000000"}, which matches both
		// students. Sorting by nome desc must put Bia Lima before Ana Souza.
		assertTrue(text(call("GET", "/AlunoFacade/find?filter=%7B%22registroAcademico__like%22%3A%2231000000%22%7D&sort=nome%20desc", null))
				.matches("(?s).*Bia Lima.*Ana Souza.*"));
		// fields=id,nome limits each object to exactly those two attributes, in that order.
		String campos = text(call("GET", "/AlunoFacade/find?fields=id,nome&filter=%7B%22registroAcademico%22%3A%22310000001%22%7D", null));
		assertTrue(campos.matches("\\[\\{\"id\":\\d+,\"nome\":\"Ana Souza\"\\}\\]"), campos);
		// The PUT sends only telefone. The response shows the new value, and findById then
		// confirms it was stored.
		assertTrue(text(call("PUT", "/AlunoFacade/update/" + idBia, "{\"telefone\":\"6199998888\"}")).contains("6199998888"));
		assertTrue(text(call("GET", "/AlunoFacade/findById/" + idBia, null)).contains("6199998888"));
		assertTrue(text(call("GET", "/AlunoFacade/buscaPorMatricula/310000001", null)).contains("Ana Souza"));
		// This endpoint labels the e-mail with the key "E-mail", not "email".
		assertTrue(text(call("GET", "/AlunoFacade/getAlunosMatCIC/310000002", null)).contains("\"E-mail\":\"bia@unb.br\""));

		// MERGE keyed on ProMatricula inserts the professor or updates the existing row, so reruns
		// do not fail. The orientador insert needs this professor to exist.
		jdbc.update("MERGE INTO Professor KEY (ProMatricula) VALUES (31001)");
		// The answer holds idAluno and, as its first attribute, the orientation id that the delete
		// call uses.
		String orientacao = text(call("POST", "/AlunoFacade/insertOrientador/" + idAna, "{\"matriculaProfessor\":31001}"));
		assertTrue(orientacao.contains("\"idAluno\":" + idAna), orientacao);
		assertEquals("true", text(call("DELETE", "/AlunoFacade/deleteOrientador/" + idAna + "/" + id(orientacao), null)));

		// Two history rows in periods 20171 and 20172. The regex below requires 20172 to appear
		// first.
		jdbc.update("INSERT INTO HEscolar (HesAluMatricula, HesPerPeriodo, HesDisDisciplina, HesMencao) VALUES (?, 20171, 113034, 'MS'), (?, 20172, 113042, 'SS')", idAna, idAna);
		jdbc.update("MERGE INTO Opcao KEY (OpcIdOpcao) VALUES (31001, 31856, 20001, 99999, 'CC', 'Ciência da Computação', '0456', 370, 1, 240)");
		jdbc.update("INSERT INTO HeQuadroResumoGra VALUES (?, 31856, 240, 120, 4.1)", idAna);
		// The history must also list opcaoHabilitacao with the option seeded above, id 31856.
		assertTrue(text(call("GET", "/AlunoFacade/getHistorico/" + idAna, null))
				.matches("(?s).*\"periodo\":20172.*\"periodo\":20171.*\"opcaoHabilitacao\":\\[\\{\"id\":31856,\"nome\":\"Ciência da Computação\".*"));
		// obtidos comes from the 120 in the HeQuadroResumoGra row seeded above.
		assertTrue(text(call("GET", "/AlunoFacade/getHabilitacaoAluno/" + idAna, null)).contains("\"obtidos\":120"));

		jdbc.update("INSERT INTO vw_DeclaracaoAlunoRegular VALUES (?, '310000001', 'Ana Souza', '123 SSP/DF', 'Computação', 'Ciência da Computação',"
				+ " 'Diurno', 'Graduação', 'Bacharel', 20181, 'Vestibular', 'Declaramos que Ana Souza é aluna regular.')", idAna);
		assertTrue(text(call("GET", "/AlunoFacade/buscaDeclaracaoAlunoRegular/" + idAna, null)).contains("\"formaIngresso\":\"Vestibular\""));
		HttpResponse<byte[]> pdf = call("GET", "/AlunoFacade/buscaDeclaracaoAlunoRegularPdf/" + idAna, null);
		// The PDF passes only if it starts with the %PDF- header and is longer than 1000 bytes.
		assertTrue(new String(pdf.body(), 0, 5).equals("%PDF-") && pdf.body().length > 1000);

		byte[] foto = { (byte) 0x89, 'P', 'N', 'G' };
		// The photo must come back unchanged, byte for byte.
		jdbc.update("INSERT INTO FotoAluno VALUES (?, ?)", Integer.valueOf(idAna), foto);
		assertArrayEquals(foto, call("GET", "/AlunoFacade/buscaFotoAluno/" + idAna, null).body());

		assertEquals("true", text(call("DELETE", "/AlunoFacade/delete/" + idBia, null)));
		// After the delete, findById answers with the literal text null.
		assertEquals("null", text(call("GET", "/AlunoFacade/findById/" + idBia, null)));
	}

	@Test
	void alunoSemNomeRecusado() throws Exception {
		// The same fields with no nome must be refused with status 400 and a single message.
		HttpResponse<byte[]> resposta = call("POST", "/AlunoFacade/insert", "{\"email\":\"x@unb.br\"," + ALUNO + "}");
		assertEquals(400, resposta.statusCode());
		assertEquals("{\"errors\":[\"Informe o nome do aluno.\"]}", text(resposta));
	}

	@Test
	void orientadorDesconhecidoOuRepetidoRecusado() throws Exception {
		int aluno = id(text(call("POST", "/AlunoFacade/insert", "{\"nome\":\"Caio\",\"email\":\"caio@unb.br\",\"registroAcademico\":\"310000003\",\"celular\":\"3\"," + ALUNO + "}")));
		jdbc.update("MERGE INTO Professor KEY (ProMatricula) VALUES (31002)");
		// Matrícula 39999 has no Professor row. Only the response text is checked here, not the
		// status.
		assertEquals("{\"errors\":[\"Professor não encontrado!\"]}", text(call("POST", "/AlunoFacade/insertOrientador/" + aluno, "{\"matriculaProfessor\":39999}")));
		assertEquals(200, call("POST", "/AlunoFacade/insertOrientador/" + aluno, "{\"matriculaProfessor\":31002}").statusCode());
		// A second orientation with the same professor for the same student must give 400.
		HttpResponse<byte[]> repetido = call("POST", "/AlunoFacade/insertOrientador/" + aluno, "{\"matriculaProfessor\":31002}");
		assertEquals(400, repetido.statusCode());
		assertEquals("{\"errors\":[\"Orientador já cadastrado para o aluno!\"]}", text(repetido));
	}
}
