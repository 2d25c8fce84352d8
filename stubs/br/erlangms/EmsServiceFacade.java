// Stand-in for the ERLANGMS SDK (br.erlangms) and its bus: each facade bean registers with a small HTTP listener
// (JDK com.sun.net.httpserver, port from the setting ems.bus.port) that maps
//   <any method> /<Facade simple name>/<method>[/<id>[/<id_2>]]?<query>   (JSON body = payload)
// to that public facade method, called with an IEmsRequest inside a transaction; the signed-in user (sign-in
// stand-in) is the JSON object in the header X-Ems-User. It answers JSON (Gson), byte[] as application/pdf,
// EmsValidationException as 400, EmsNotFoundException as 404; with the query fields=a,b a list answers only those
// attributes. GET /auth/user/<id> answers the bus's user service from users.json (stubs/users.json).
package br.erlangms;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.util.ClassUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public abstract class EmsServiceFacade {

	private static final Map<String, EmsServiceFacade> facades = new ConcurrentHashMap<String, EmsServiceFacade>();
	private static HttpServer server;
	private static String busUrl;

	@Value("${ems.bus.port:9090}")
	private int busPort;

	@Value("${ems.bus.url:}")
	private String configuredBusUrl;

	@Autowired
	private PlatformTransactionManager transactionManager;

	public static String getBusUrl() {
		return busUrl;
	}

	@PostConstruct
	public void registerOnBus() {
		facades.put(ClassUtils.getUserClass(this).getSimpleName(), this);
	}

	/** The bus answers once the whole program has started. */
	@EventListener(ContextRefreshedEvent.class)
	public void startBus() throws IOException {
		synchronized (EmsServiceFacade.class) {
			if (server == null) {
				server = HttpServer.create(new InetSocketAddress("127.0.0.1", busPort), 0);
				server.createContext("/", EmsServiceFacade::handle);
				server.setExecutor(Executors.newCachedThreadPool());
				server.start();
				busUrl = configuredBusUrl.isEmpty() ? "http://localhost:" + server.getAddress().getPort() : configuredBusUrl;
				EmsUtil.logger.info("Barramento (stand-in) em " + busUrl);
			}
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String contentType = "application/json; charset=utf-8";
		byte[] body;
		try {
			String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
			Map<String, String> queries = parseQuery(exchange.getRequestURI().getRawQuery());
			if (path.length >= 3 && path[0].equals("auth") && path[1].equals("user")) {
				body = findUser(path[2]).getBytes(StandardCharsets.UTF_8);
			} else {
				EmsServiceFacade facade = path.length >= 2 ? facades.get(path[0]) : null;
				Method method = facade == null ? null : findMethod(facade, path[1]);
				if (method == null) {
					throw new EmsNotFoundException("Serviço não encontrado: " + exchange.getRequestURI().getPath());
				}
				Map<String, String> params = new HashMap<String, String>();
				if (path.length > 2) params.put("id", path[2]);
				if (path.length > 3) params.put("id_2", path[3]);
				String payload = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				String userHeader = exchange.getRequestHeaders().getFirst("X-Ems-User");
				@SuppressWarnings("unchecked")
				Map<String, Object> user = userHeader == null ? null : EmsUtil.gson.fromJson(userHeader, HashMap.class);
				IEmsRequest request = new EmsRequest(params, queries, payload, user);
				Object[] answer = new Object[1];
				body = new TransactionTemplate(facade.transactionManager).execute(tx -> {
					Object result = invoke(facade, method, request);
					answer[0] = result;
					if (result instanceof byte[]) return (byte[]) result;
					if (result instanceof String) return ((String) result).getBytes(StandardCharsets.UTF_8);
					if (queries.get("fields") != null && result instanceof Collection) {
						List<String> fields = Arrays.asList(queries.get("fields").split("\\s*,\\s*"));
						JsonArray rows = EmsUtil.gson.toJsonTree(result).getAsJsonArray();
						rows.forEach(row -> row.getAsJsonObject().keySet().retainAll(fields));
						return EmsUtil.gson.toJson(rows).getBytes(StandardCharsets.UTF_8);
					}
					return EmsUtil.toJson(result).getBytes(StandardCharsets.UTF_8);
				});
				if (answer[0] instanceof byte[]) contentType = "application/pdf";
			}
		} catch (EmsValidationException e) {
			status = 400;
			body = EmsUtil.toJson(Map.of("errors", e.getErrors())).getBytes(StandardCharsets.UTF_8);
		} catch (EmsNotFoundException e) {
			status = 404;
			body = EmsUtil.toJson(Map.of("error", e.getMessage())).getBytes(StandardCharsets.UTF_8);
		} catch (RuntimeException e) {
			EmsUtil.logger.log(java.util.logging.Level.WARNING, "Erro no serviço " + exchange.getRequestURI(), e);
			status = 500;
			body = EmsUtil.toJson(Map.of("error", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Method findMethod(EmsServiceFacade facade, String name) {
		for (Method m : ClassUtils.getUserClass(facade).getMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == 1 && m.getParameterTypes()[0] == IEmsRequest.class) {
				return m;
			}
		}
		return null;
	}

	private static Object invoke(EmsServiceFacade facade, Method method, IEmsRequest request) {
		try {
			return method.invoke(facade, request);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
			throw new IllegalStateException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> queries = new HashMap<String, String>();
		if (rawQuery != null && !rawQuery.isEmpty()) {
			for (String pair : rawQuery.split("&")) {
				int i = pair.indexOf('=');
				String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
				queries.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
		return queries;
	}

	private static String findUser(String id) throws IOException {
		try (InputStream in = EmsServiceFacade.class.getResourceAsStream("/users.json")) {
			for (JsonElement user : JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray()) {
				if (user.getAsJsonObject().get("id").getAsString().equals(id)) {
					return user.toString();
				}
			}
		}
		throw new EmsNotFoundException("Usuário não encontrado: " + id);
	}
}
