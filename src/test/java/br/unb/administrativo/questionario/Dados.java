package br.unb.administrativo.questionario;

import java.sql.PreparedStatement;
import java.sql.Statement;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/** Test data of the acesso and questionario tests (each test makes its own) and the bus user of a user made here. */
public final class Dados {

	private Dados() {
	}

	/** Inserts a row and answers its identity. */
	public static int inserir(JdbcTemplate jdbc, String sql, Object... args) {
		// getKey() expects a single generated key. A table without identity leaves it null, and
		// intValue() then throws.
		KeyHolder key = new GeneratedKeyHolder();
		jdbc.update(con -> {
			PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			for (int i = 0; i < args.length; i++) {
				// JDBC parameters count from 1.
				ps.setObject(i + 1, args[i]);
			}
			return ps;
		}, key);
		return key.getKey().intValue();
	}

	/** A user with one profile of a new system: answers {usuario, perfil, sistema}. */
	public static int[] usuarioComPerfil(JdbcTemplate jdbc, String login) {
		// Names derive from login, so distinct logins give each test its own system, profile and
		// user.
		int sistema = inserir(jdbc, "INSERT INTO TB_Sistemas (SisNome) VALUES (?)", "sis_" + login);
		int perfil = inserir(jdbc, "INSERT INTO TB_Perfil (PerNome, PerSisId) VALUES (?, ?)", "Gestor " + login, sistema);
		int usuario = inserir(jdbc, "INSERT INTO TB_Usuario (UsuLogin) VALUES (?)", login);
		inserir(jdbc, "INSERT INTO TB_Acessos_Perfil (APePerId, APeUsuId) VALUES (?, ?)", perfil, usuario);
		return new int[] { usuario, perfil, sistema };
	}

	/** A questionnaire type whose questionnaires the profile may manage. */
	public static int tipoDoPerfil(JdbcTemplate jdbc, String denominacao, int perfil) {
		int tipo = inserir(jdbc, "INSERT INTO TB_TipoQuestinario (TQuDenominacao) VALUES (?)", denominacao);
		inserir(jdbc, "INSERT INTO TB_PerfilTipoQuestionario (PTQTQuCodigo, PTQCodigoPerfil) VALUES (?, ?)", tipo, perfil);
		return tipo;
	}

	/** The signed-in user (X-Ems-User) of a user made here. */
	public static String usuario(int id) {
		// Only id varies; login is always "teste".
		return "{\"id\":" + id + ",\"login\":\"teste\"}";
	}
}
