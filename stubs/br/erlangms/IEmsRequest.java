// Stand-in for the ERLANGMS SDK (br.erlangms), written from its callers: a request that the bus hands to a facade method.
package br.erlangms;

import java.util.Map;

public interface IEmsRequest {

	String getParam(String name);

	int getParamAsInt(String name);

	String getQuery(String name);

	int getQueryAsInt(String name);

	int getQueryAsInt(String name, int defaultValue);

	<T> T getObject(Class<T> classOfModel);

	<T> T getObject(Class<T> classOfModel, EmsJsonModelAdapter adapter);

	Map<String, Object> getPayloadAsMap();

	void mergeObjectFromPayload(Object obj);

	void mergeObjectFromPayload(Object obj, EmsJsonModelAdapter adapter);

	Map<String, Object> getUser();

	Object getProperty(String name);

	void setProperty(String name, Object value);
}
