// Stand-in for the ERLANGMS SDK (br.erlangms): the IEmsRequest that the bus stand-in builds from an HTTP call
// (path values as params "id"/"id_2", query string as queries, JSON body as payload, X-Ems-User as the user).
package br.erlangms;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class EmsRequest implements IEmsRequest {

	private final Map<String, String> params;
	private final Map<String, String> queries;
	private final String payload;
	private final Map<String, Object> user;
	private final Map<String, Object> properties = new HashMap<String, Object>();

	public EmsRequest(Map<String, String> params, Map<String, String> queries, String payload, Map<String, Object> user) {
		this.params = params;
		this.queries = queries;
		this.payload = payload == null || payload.isEmpty() ? "{}" : payload;
		this.user = user == null ? new HashMap<String, Object>() : user;
	}

	public String getParam(String name) {
		return params.get(name);
	}

	public int getParamAsInt(String name) {
		return Integer.parseInt(params.get(name));
	}

	public String getQuery(String name) {
		String value = queries.get(name);
		return value == null ? "" : value;
	}

	public int getQueryAsInt(String name) {
		return getQueryAsInt(name, 0);
	}

	public int getQueryAsInt(String name, int defaultValue) {
		String value = queries.get(name);
		return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value);
	}

	public <T> T getObject(Class<T> classOfModel) {
		return EmsUtil.gson.fromJson(payload, classOfModel);
	}

	public <T> T getObject(Class<T> classOfModel, EmsJsonModelAdapter adapter) {
		return EmsUtil.gsonWith(adapter).fromJson(payload, classOfModel);
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getPayloadAsMap() {
		return EmsUtil.gson.fromJson(payload, HashMap.class);
	}

	public void mergeObjectFromPayload(Object obj) {
		mergeObjectFromPayload(obj, null);
	}

	public void mergeObjectFromPayload(Object obj, EmsJsonModelAdapter adapter) {
		JsonObject values = JsonParser.parseString(payload).getAsJsonObject();
		for (Map.Entry<String, JsonElement> entry : values.entrySet()) {
			for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
				try {
					Field field = c.getDeclaredField(entry.getKey());
					field.setAccessible(true);
					field.set(obj, EmsUtil.gsonWith(adapter).fromJson(entry.getValue(), field.getGenericType()));
					break;
				} catch (NoSuchFieldException e) {
					continue;
				} catch (IllegalAccessException e) {
					throw new EmsValidationException("Campo " + entry.getKey() + " não pode ser alterado.");
				}
			}
		}
	}

	public Map<String, Object> getUser() {
		return user;
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}
}
