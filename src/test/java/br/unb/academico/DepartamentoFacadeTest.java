/*
 * Integration test of DepartamentoFacade over HTTP. Departments, disciplines, curriculum rows and
 * offerings are seeded with JdbcTemplate. It checks that listing leaves out the department named
 * Extinto, which has a non-null value in the column after its code. It also checks that offerings
 * are split into compulsory and optional by the OBR or OPT mark on their discipline, limited to
 * department 321 and period 20231.
 */
package br.unb.academico;

import static br.unb.Bus.call;
import static br.unb.Bus.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import br.unb.unbservicos.api.UnbServicosApplication;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class DepartamentoFacadeTest {

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void departamentosEDisciplinasOfertadas() throws Exception {
		jdbc.update("MERGE INTO Disciplina KEY (DisDisciplina) VALUES (32001, 'Cálculo 1', 'D321'), (32002, 'Estruturas de Dados', 'D322')");
		jdbc.update("MERGE INTO TB_OrgaoInterno KEY (OInCodigo) VALUES (321, 'MAT', 'Departamento de Matemática', 'D321', NULL, 1),"
				+ " (322, 'CIC', 'Departamento de Ciência da Computação', 'D322', NULL, 1), (323, 'OLD', 'Extinto', 'D322', '2000-01-01', 1)");
		jdbc.update("INSERT INTO vw_CurriculoOpcao VALUES (32001, 'OBR', 99999, 99999), (32003, 'OPT', 99999, 99999)");
		// Offering 32104 is in period 20222, so the 20231 queries below must not return it.
		jdbc.update("INSERT INTO vw_OfertaProfessor VALUES (32101, 32001, 'Cálculo 1', 'A', 'Euler', 40, 'D321', 20231, 99999),"
				+ " (32102, 32001, 'Cálculo 1', 'B', 'Gauss', 35, 'D321', 20231, 99999), (32103, 32003, 'Cálculo 2', 'A', 'Noether', 30, 'D321', 20231, 99999),"
				+ " (32104, 32001, 'Cálculo 1', 'A', 'Euler', 42, 'D321', 20222, 99999)");

		// The exact text pins the attributes of a department to id, sigla and nome, in that order.
		assertEquals("{\"id\":322,\"sigla\":\"CIC\",\"nome\":\"Departamento de Ciência da Computação\"}",
				text(call("GET", "/DepartamentoFacade/finddById/322", null)));
		String departamentos = text(call("GET", "/DepartamentoFacade/listarDepartamentos", null));
		assertTrue(departamentos.matches("(?s).*\"id\":321.*\"id\":322.*") && !departamentos.contains("Extinto"), departamentos);
		// Discipline 32001 is marked OBR, so only its two 20231 offerings, 32101 and 32102, must
		// come back, in that order.
		String obrigatorias = text(call("GET", "/DepartamentoFacade/listarDisciplinasObrigatoriasPorDepartamento/321/20231", null));
		assertTrue(obrigatorias.matches("\\[\\{\"id\":32101,\"codSipes\":\"D321\",\"codDisc\":32001,\"nome\":\"Cálculo 1\",\"turma\":\"A\",\"professor\":\"Euler\",\"vagasOcup\":40\\},"
				+ "\\{\"id\":32102,.*\"professor\":\"Gauss\".*\\}\\]"), obrigatorias);
		// Discipline 32003 is marked OPT, so the optional list must hold offering 32103 and no
		// other.
		assertTrue(text(call("GET", "/DepartamentoFacade/listarDisciplinasOptativasPorDepartamento/321/20231", null)).matches("\\[\\{\"id\":32103,[^\\]]*\\]"));
	}
}
