package br.unb.administrativo.questionario;

import br.erlangms.EmsServiceFacade;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.Statement;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/** Test data of the acesso and questionario tests (each test makes its own) and calls through the bus as a given user. */
public final class Dados {

	private Dados() {
	}

	/** Inserts a row and answers its identity. */
	public static int inserir(JdbcTemplate jdbc, String sql, Object... args) {
		KeyHolder key = new GeneratedKeyHolder();
		jdbc.update(con -> {
			PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			return ps;
		}, key);
		return key.getKey().intValue();
	}

	/** A user with one profile of a new system: answers {usuario, perfil, sistema}. */
	public static int[] usuarioComPerfil(JdbcTemplate jdbc, String login) {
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

	public static HttpResponse<byte[]> call(int usuario, String method, String path, String body) throws Exception {
		HttpRequest request = HttpRequest.newBuilder(URI.create(EmsServiceFacade.getBusUrl() + path))
				.header("X-Ems-User", "{\"id\":" + usuario + ",\"login\":\"teste\"}")
				.method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
				.build();
		return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofByteArray());
	}

	public static String text(HttpResponse<byte[]> response) {
		return new String(response.body(), StandardCharsets.UTF_8);
	}

	public static String url(String value) {
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	/** The id of a JSON object answered by an insert. */
	public static int id(String json) {
		return Integer.parseInt(json.replaceFirst("^\\{\"id\":(\\d+).*", "$1").trim());
	}
}
