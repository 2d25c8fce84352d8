package br.unb;

import br.erlangms.EmsServiceFacade;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

/** Calls a facade through the bus stand-in, as a user does with curl; reads and writes what goes with a call. */
public final class Bus {

	/**
	 * The user JSON sent in X-Ems-User when a call names no user.
	 */
	public static final String USER = "{\"id\":1,\"login\":\"admin\",\"codigo\":1}";

	private Bus() {
	}

	public static HttpResponse<byte[]> call(String method, String path, String body) throws Exception {
		return call(USER, method, path, body);
	}

	public static HttpResponse<byte[]> call(String user, String method, String path, String body) throws Exception {
		HttpRequest request = HttpRequest.newBuilder(URI.create(EmsServiceFacade.getBusUrl() + path))
				.header("X-Ems-User", user)
				.method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
				.build();
		// A new client is made per call. The body is kept as raw bytes, so PDFs and photos compare
		// exactly.
		return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofByteArray());
	}

	public static String text(HttpResponse<byte[]> response) {
		return new String(response.body(), StandardCharsets.UTF_8);
	}

	public static String url(String value) {
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	/** The id of a JSON object answered by an insert (its first attribute). */
	public static int id(String json) {
		// Keeps the digits of the first attribute: {"id":42,"nome":"x"} gives 42. A non-numeric
		// first value makes parseInt throw.
		return Integer.parseInt(json.replaceFirst("(?s)^\\{\"[A-Za-z]+\":(\\d+).*", "$1"));
	}
}
