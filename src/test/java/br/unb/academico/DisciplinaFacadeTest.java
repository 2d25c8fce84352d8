/*
 * Integration tests of DisciplinaFacade over HTTP: CRUD on disciplines, plus adding, listing,
 * filtering and removing monitors under a discipline id in the path. Students are seeded with
 * JdbcTemplate because a monitor insert needs an existing Aluno. The second test shows how
 * validation messages come back in one errors array, and that a student cannot be a monitor of the
 * same discipline twice.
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
class DisciplinaFacadeTest {

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void disciplinaEMonitores() throws Exception {
		int apc = id(text(call("POST", "/DisciplinaFacade/insert", "{\"nome\":\"Algoritmos e Programação\"}")));
		int calc = id(text(call("POST", "/DisciplinaFacade/insert", "{\"nome\":\"Cálculo 3\"}")));
		// The filter decodes to {"nome__like":"l"}, which both names contain. Sorting by nome puts
		// Algoritmos first.
		assertTrue(text(call("GET", "/DisciplinaFacade/find?filter=%7B%22nome__like%22%3A%22l%22%7D&sort=nome", null))
				.matches("(?s).*Algoritmos e Programação.*Cálculo 3.*"));
		// The exact text shows that a discipline serializes to only id and nome.
		assertEquals("{\"id\":" + apc + ",\"nome\":\"APC\"}", text(call("PUT", "/DisciplinaFacade/update/" + apc, "{\"nome\":\"APC\"}")));
		assertEquals("{\"id\":" + apc + ",\"nome\":\"APC\"}", text(call("GET", "/DisciplinaFacade/findById/" + apc, null)));

		jdbc.update("MERGE INTO Aluno (AluMatricula, AluNome) KEY (AluMatricula) VALUES (33001, 'Ana'), (33002, 'Bia')");
		String monitor = text(call("POST", "/DisciplinaFacade/insertMonitorDisciplina/" + apc, "{\"idAluno\":33001,\"categoria\":true,\"periodo\":20231,\"tipoMonitoria\":\"M\"}"));
		assertTrue(monitor.contains("\"idDisciplina\":" + apc), monitor);
		call("POST", "/DisciplinaFacade/insertMonitorDisciplina/" + apc, "{\"idAluno\":33002,\"categoria\":false,\"periodo\":20232,\"tipoMonitoria\":\"T\"}");
		// A monitor in another discipline, so the listings below prove they are limited to apc.
		call("POST", "/DisciplinaFacade/insertMonitorDisciplina/" + calc, "{\"idAluno\":33002,\"categoria\":false,\"periodo\":20232,\"tipoMonitoria\":\"T\"}");
		assertTrue(text(call("GET", "/DisciplinaFacade/listarMonitoresDisciplina/" + apc + "?sort=idAluno", null)).matches("\\[.*\"idAluno\":33001.*\"idAluno\":33002[^\\]]*\\]"));
		// The filter decodes to {"tipoMonitoria":"T"}. It is merged with the discipline id, so
		// only student 33002 is left.
		String tutores = text(call("GET", "/DisciplinaFacade/listarMonitoresDisciplina/" + apc + "?filter=%7B%22tipoMonitoria%22%3A%22T%22%7D", null));
		assertTrue(tutores.contains("33002") && !tutores.contains("33001"), tutores);
		assertEquals("true", text(call("DELETE", "/DisciplinaFacade/deleteMonitorDisciplina/" + apc + "/" + id(monitor), null)));
		// Splitting on the idAluno key and subtracting one counts the monitors left after the
		// delete: exactly one.
		assertEquals(1, text(call("GET", "/DisciplinaFacade/listarMonitoresDisciplina/" + apc, null)).split("\"idAluno\"").length - 1);

		assertEquals("true", text(call("DELETE", "/DisciplinaFacade/delete/" + calc, null)));
		assertEquals("null", text(call("GET", "/DisciplinaFacade/findById/" + calc, null)));
	}

	@Test
	void disciplinaSemNomeEMonitorInvalidoRecusados() throws Exception {
		// A name of a single space is refused. Only the message text is checked here.
		assertEquals("{\"errors\":[\"Informe o nome da disciplina.\"]}", text(call("POST", "/DisciplinaFacade/insert", "{\"nome\":\" \"}")));
		int disciplina = id(text(call("POST", "/DisciplinaFacade/insert", "{\"nome\":\"Física 1\"}")));
		jdbc.update("MERGE INTO Aluno (AluMatricula, AluNome) KEY (AluMatricula) VALUES (33003, 'Caio')");
		assertEquals("{\"errors\":[\"Aluno não encontrado!\"]}",
				text(call("POST", "/DisciplinaFacade/insertMonitorDisciplina/" + disciplina, "{\"idAluno\":39999,\"categoria\":true,\"periodo\":20231,\"tipoMonitoria\":\"M\"}")));
		// One request with three faults gives three messages in this order: period 29993 is in the
		// future, semester 3 is invalid, and type X is neither M nor T.
		assertEquals("{\"errors\":[\"Período informado não pode ser maior que o ano e/ou semestre vigente.\",\"Semestre informado é inválido.\","
				+ "\"Informe o tipo correto de monitoria. 'M' para Monitoria ou 'T' para Tutoria.\"]}",
				text(call("POST", "/DisciplinaFacade/insertMonitorDisciplina/" + disciplina, "{\"idAluno\":33003,\"categoria\":true,\"periodo\":29993,\"tipoMonitoria\":\"X\"}")));
		call("POST", "/DisciplinaFacade/insertMonitorDisciplina/" + disciplina, "{\"idAluno\":33003,\"categoria\":true,\"periodo\":20231,\"tipoMonitoria\":\"M\"}");
		// A different period and type do not help. The same student in the same discipline is
		// still refused.
		assertEquals("{\"errors\":[\"Monitor já cadastrado!\"]}",
				text(call("POST", "/DisciplinaFacade/insertMonitorDisciplina/" + disciplina, "{\"idAluno\":33003,\"categoria\":true,\"periodo\":20232,\"tipoMonitoria\":\"T\"}")));
	}
}
