/*
 * Checks the AcessoPerfilFacade profile listings over the bus for a user made in the database.
 * Dados.usuarioComPerfil gives the user one profile of a new system. A second access row then
 * links the same user to a profile of another system, so the listings can be told apart by count
 * and by system.
 */
package br.unb.administrativo.acesso;

import static br.unb.Bus.call;
import static br.unb.Bus.text;
import static br.unb.Bus.url;
import static br.unb.administrativo.questionario.Dados.inserir;
import static br.unb.administrativo.questionario.Dados.usuario;
import static org.junit.jupiter.api.Assertions.assertEquals;

import br.unb.administrativo.questionario.Dados;
import br.unb.unbservicos.api.UnbServicosApplication;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest(classes = UnbServicosApplication.class, properties = "ems.bus.port=0")
class AcessoPerfilFacadeTest {

	@Autowired
	private JdbcTemplate jdbc;

	@Test
	void perfisDoUsuarioPorSistema() throws Exception {
		int[] u = Dados.usuarioComPerfil(jdbc, "acesso_ana");
		int outroSistema = inserir(jdbc, "INSERT INTO TB_Sistemas (SisNome) VALUES ('acesso_outro')");
		int outroPerfil = inserir(jdbc, "INSERT INTO TB_Perfil (PerNome, PerSisId) VALUES ('Leitor', ?)", outroSistema);
		int acesso = inserir(jdbc, "INSERT INTO TB_Acessos_Perfil (APePerId, APeUsuId) VALUES (?, ?)", outroPerfil, u[0]);

		String todos = text(call(usuario(u[0]), "POST", "/AcessoPerfilFacade/listaPerfisPorLoginUsuario", null));
		// Splitting on the "idPerfil" key and counting the pieces minus one gives the number of
		// listed accesses; the two links made above give 2.
		assertEquals(2, todos.split("\"idPerfil\"").length - 1, todos);
		// Filtered by the second system, only the access inserted here is expected, in exactly
		// this JSON form.
		assertEquals("[{\"id\":" + acesso + ",\"idPerfil\":" + outroPerfil + ",\"idUsuario\":" + u[0] + "}]",
				text(call(usuario(u[0]), "POST", "/AcessoPerfilFacade/listaPerfisPorLoginUsuarioIdSistema/" + outroSistema, null)));
		String porPerfil = text(call(usuario(u[0]), "GET", "/AcessoPerfilFacade/listaPerfilAcessosUsuario?filter="
				+ url("{\"idPerfil\":" + u[1] + "}"), null));
		// Filtering by the first profile's id must leave exactly one match of that id.
		assertEquals(1, porPerfil.split("\"idPerfil\":" + u[1]).length - 1, porPerfil);
	}
}
