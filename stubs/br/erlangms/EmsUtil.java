// Stand-in for the ERLANGMS SDK (br.erlangms), written from its callers in this project: JSON (Gson), field and
// date checks, masks, base64, reversible encryption, PDF reports (JasperReports), mail (stand-in: written to the
// log), the pid file and query parameters.
package br.erlangms;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.persistence.Entity;
import javax.persistence.Query;

import org.hibernate.Hibernate;
import org.hibernate.proxy.HibernateProxy;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;

public final class EmsUtil {

	public static final Logger logger = Logger.getLogger("br.erlangms");
	private static final String[] DATE_FORMATS = { "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd",
			"dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm", "dd/MM/yyyy" };
	public static final Gson gson = gsonWith(null);

	private EmsUtil() {
	}

	/** Gson of the bus: dates in the formats above, Hibernate proxies written as their entity, and, with an
	 *  adapter, a nested entity given by its id resolved through adapter.findById. */
	public static Gson gsonWith(final EmsJsonModelAdapter adapter) {
		GsonBuilder builder = new GsonBuilder().serializeNulls().disableHtmlEscaping()
				.registerTypeHierarchyAdapter(Date.class, new DateAdapter())
				.registerTypeAdapterFactory(new TypeAdapterFactory() {
					@SuppressWarnings("unchecked")
					public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
						final Class<? super T> raw = type.getRawType();
						final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
						if (HibernateProxy.class.isAssignableFrom(raw)) {
							return new TypeAdapter<T>() {
								public void write(JsonWriter out, T value) throws IOException {
									Object real = Hibernate.unproxy(value);
									((TypeAdapter<Object>) gson.getAdapter(real.getClass())).write(out, real);
								}
								public T read(JsonReader in) throws IOException {
									return delegate.read(in);
								}
							};
						}
						if (adapter == null || raw.getAnnotation(Entity.class) == null) {
							return null;
						}
						return new TypeAdapter<T>() {
							public void write(JsonWriter out, T value) throws IOException {
								delegate.write(out, value);
							}
							public T read(JsonReader in) throws IOException {
								if (in.peek() == JsonToken.NUMBER) {
									return (T) adapter.findById(raw, in.nextInt());
								}
								return delegate.read(in);
							}
						};
					}
				});
		return builder.create();
	}

	private static class DateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
		public JsonElement serialize(Date src, Type t, JsonSerializationContext ctx) {
			return new JsonPrimitive(new SimpleDateFormat(DATE_FORMATS[0]).format(src));
		}
		public Date deserialize(JsonElement json, Type t, JsonDeserializationContext ctx) {
			Date d = json.getAsJsonPrimitive().isNumber() ? new Date(json.getAsLong()) : parseDate(json.getAsString());
			if (d == null || t == Date.class) {
				return d;
			}
			return t == java.sql.Date.class ? new java.sql.Date(d.getTime()) : new java.sql.Timestamp(d.getTime());
		}
	}

	public static Date parseDate(String value) {
		if (value == null || value.isEmpty()) {
			return null;
		}
		for (String format : DATE_FORMATS) {
			try {
				SimpleDateFormat df = new SimpleDateFormat(format);
				df.setLenient(false);
				return df.parse(value);
			} catch (ParseException e) {
				continue;
			}
		}
		throw new JsonParseException("Data inválida: " + value);
	}

	public static String toJson(Object obj) {
		return gson.toJson(obj);
	}

	public static Object fromJson(String json, Class<?> classOfObj) {
		return gson.fromJson(json, classOfObj);
	}

	public static boolean isFieldStrValid(String value) {
		return value != null && !value.trim().isEmpty();
	}

	public static boolean isFieldObjectValid(Object value) {
		return value != null && !(value instanceof String && ((String) value).trim().isEmpty());
	}

	public static boolean isDateValid(Date value) {
		return value != null;
	}

	public static boolean isDateFinalAfterDateInitial(Date initial, Date end) {
		return initial != null && end != null && end.after(initial);
	}

	public static boolean isDateFinalAfterOrEqualDateInitial(Date initial, Date end) {
		return initial != null && end != null && !end.before(initial);
	}

	/** Fills the mask's '#' with the value's characters, in order: ("12345678901", "###.###.###-##"). */
	public static String formatarString(String value, String mask) {
		StringBuilder result = new StringBuilder();
		int i = 0;
		for (char c : mask.toCharArray()) {
			if (c == '#') {
				if (i >= value.length()) {
					break;
				}
				result.append(value.charAt(i++));
			} else {
				result.append(c);
			}
		}
		return result.toString();
	}

	public static String encode64(String text) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}

	public static String decode64(String text) {
		return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
	}

	private static SecretKeySpec key() throws Exception {
		String secret = System.getProperty("ems.crypto.key", System.getenv().getOrDefault("EMS_CRYPTO_KEY", "unb_servicos"));
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(digest, 0, 16, "AES");
	}

	public static String encrypt(String text) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key());
			return Base64.getUrlEncoder().withoutPadding().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new EmsValidationException("Não foi possível cifrar: " + e.getMessage());
		}
	}

	public static String decrypt(String text) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key());
			return new String(cipher.doFinal(Base64.getUrlDecoder().decode(text)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new EmsValidationException("Código inválido.");
		}
	}

	/** Fills the report at the classpath path (compiling the .jrxml of the same name where no .jasper is there):
	 *  parameters come from the first object (a Map or a bean), the rows from the second (a collection or one bean). */
	public static byte[] printPdf(Object parameters, Object data, String path, Object caller) {
		try {
			JasperReport report;
			InputStream compiled = EmsUtil.class.getResourceAsStream(path);
			if (compiled != null) {
				report = (JasperReport) JRLoader.loadObject(compiled);
			} else {
				InputStream design = EmsUtil.class.getResourceAsStream(path.replaceAll("\\.jasper$", "") + ".jrxml");
				if (design == null) {
					throw new EmsValidationException("Relatório não encontrado: " + path);
				}
				report = JasperCompileManager.compileReport(design);
			}
			Map<String, Object> values = toMap(parameters);
			Collection<?> rows = data == null ? null : data instanceof Collection ? (Collection<?>) data : Collections.singletonList(data);
			return JasperExportManager.exportReportToPdf(JasperFillManager.fillReport(report, values,
					rows == null ? new JREmptyDataSource(1) : new JRBeanCollectionDataSource(rows)));
		} catch (EmsValidationException e) {
			throw e;
		} catch (Exception e) {
			throw new EmsValidationException("Não foi possível gerar o relatório " + path + ": " + e.getMessage());
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> toMap(Object obj) throws IllegalAccessException {
		Map<String, Object> map = new HashMap<String, Object>();
		if (obj instanceof Map) {
			for (Map.Entry<Object, Object> e : ((Map<Object, Object>) obj).entrySet()) {
				map.put(String.valueOf(e.getKey()), e.getValue());
			}
		} else if (obj != null) {
			for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					f.setAccessible(true);
					map.putIfAbsent(f.getName(), f.get(obj));
				}
			}
		}
		return map;
	}

	/** Mail stand-in: no mail server here, the message is written to the log. */
	public static void sendTextMail(String to, String subject, String text, Object attachments) {
		logger.info("E-mail para " + to + " | Assunto: " + subject + "\n" + text);
	}

	public static String getMeuPid() {
		return String.valueOf(ProcessHandle.current().pid());
	}

	public static void createPidFile(String pid, String processName, boolean deleteOnExit) throws IOException {
		File file = new File(System.getProperty("java.io.tmpdir"), processName + ".pid");
		Files.write(file.toPath(), pid.getBytes(StandardCharsets.UTF_8));
		if (deleteOnExit) {
			file.deleteOnExit();
		}
	}

	public static void setQueryParameterFromMap(Query query, Map<String, Object> parameters) {
		for (Map.Entry<String, Object> e : parameters.entrySet()) {
			query.setParameter(e.getKey(), e.getValue());
		}
	}
}
