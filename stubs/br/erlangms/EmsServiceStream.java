// Stand-in for the ERLANGMS SDK (br.erlangms), written from its callers: an HTTP GET to a bus service
// (the bus stand-in, setting ems.bus.url), ":id" in the path replaced by setParameter.
package br.erlangms;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class EmsServiceStream {

	private String path;
	private String answer;

	public EmsServiceStream from(String path) {
		this.path = path;
		return this;
	}

	public EmsServiceStream setParameter(Object value) {
		path = path.replace(":id", String.valueOf(value));
		return this;
	}

	public EmsServiceStream request() {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(EmsServiceFacade.getBusUrl() + path).openConnection();
			int status = con.getResponseCode();
			try (InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream()) {
				answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			if (status >= 400) {
				throw new EmsValidationException("Serviço " + path + " respondeu " + status + ": " + answer);
			}
			return this;
		} catch (java.io.IOException e) {
			throw new EmsValidationException("Não foi possível chamar o serviço " + path + ": " + e.getMessage());
		}
	}

	public <T> T getObject(Class<T> classOfModel) {
		return EmsUtil.gson.fromJson(answer, classOfModel);
	}

	public <T> List<T> toList(Class<T> classOfModel) {
		List<T> list = new ArrayList<T>();
		for (JsonElement item : JsonParser.parseString(answer).getAsJsonArray()) {
			list.add(EmsUtil.gson.fromJson(item, classOfModel));
		}
		return list;
	}
}
