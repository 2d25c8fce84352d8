// Stand-in for the ERLANGMS SDK (br.erlangms), written from its callers in this project: the generic JPA repository
// over getEntityManager()/getClassOfModel(). A filter is a JSON object of attribute (or, in findAsMap, column) names,
// each with an optional operator suffix: {"nome__like": "x", "situacao__in": [1, 2], "id__gte": 3}; sort is
// "attr [asc|desc], ..."; offset counts from 1 (0 also means the first row); a limit of 0 or less means no limit.
package br.erlangms;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.hibernate.query.NativeQuery;
import org.hibernate.transform.AliasToEntityMapResultTransformer;
import org.jinq.jpa.JPAJinqStream;
import org.jinq.jpa.JinqJPAStreamProvider;
import org.springframework.transaction.annotation.Transactional;

public abstract class EmsRepository<Model> {

	private static final Map<String, String> OPERATORS = Map.of("like", " like ", "ne", " <> ", "gt", " > ",
			"gte", " >= ", "lt", " < ", "lte", " <= ", "in", " in ");
	private final Map<String, Object[]> namedQueries = new HashMap<String, Object[]>();
	private boolean namedQueriesCreated;
	private JinqJPAStreamProvider streams;

	public abstract EntityManager getEntityManager();

	public abstract Class<Model> getClassOfModel();

	/** Overridden by repositories to register their queries with createNamedQuery/createNativeNamedQuery. */
	protected void createCachedNamedQueries() {
	}

	public Query createNamedQuery(String name, String jpql) {
		namedQueries.put(name, new Object[] { jpql, false, null });
		return getEntityManager().createQuery(jpql);
	}

	public Query createNativeNamedQuery(String name, String sql, Class<?> resultClass) {
		namedQueries.put(name, new Object[] { sql, true, resultClass });
		return resultClass == null ? getEntityManager().createNativeQuery(sql) : getEntityManager().createNativeQuery(sql, resultClass);
	}

	public synchronized Query getNamedQuery(String name) {
		if (!namedQueriesCreated) {
			namedQueriesCreated = true;
			createCachedNamedQueries();
		}
		Object[] q = namedQueries.get(name);
		if (q == null) {
			throw new IllegalArgumentException("Consulta não registrada: " + name);
		}
		if (!(Boolean) q[1]) {
			return getEntityManager().createQuery((String) q[0]);
		}
		return q[2] == null ? getEntityManager().createNativeQuery((String) q[0])
				: getEntityManager().createNativeQuery((String) q[0], (Class<?>) q[2]);
	}

	public Model findById(Object id) {
		return id == null ? null : getEntityManager().find(getClassOfModel(), id);
	}

	@SuppressWarnings("unchecked")
	public List<Model> find(String filter, String fields, int limit, int offset, String sort) {
		return parseQuery(filter, fields, limit, offset, sort, null).getResultList();
	}

	@SuppressWarnings("unchecked")
	public List<Model> find(Map<String, Object> filter, String fields, int limit, int offset, String sort) {
		return parseQuery(null, fields, limit, offset, sort, filter).getResultList();
	}

	public List<Model> find(IEmsRequest request) {
		return find(request.getQuery("filter"), request.getQuery("fields"), request.getQueryAsInt("limit"),
				request.getQueryAsInt("offset"), request.getQuery("sort"));
	}

	/** JPQL "select this from Model this where ... order by ...", its parameters named as the filter's keys. */
	@SuppressWarnings("unchecked")
	public Query parseQuery(String filter, String fields, int limit, int offset, String sort, Map<String, Object> filterMap) {
		Map<String, Object> conditions = new LinkedHashMap<String, Object>();
		if (filter != null && !filter.trim().isEmpty()) {
			conditions.putAll((Map<String, Object>) EmsUtil.fromJson(filter, LinkedHashMap.class));
		}
		if (filterMap != null) {
			conditions.putAll(filterMap);
		}
		StringBuilder jpql = new StringBuilder("select this from " + getEntityManager().getMetamodel().entity(getClassOfModel()).getName() + " this");
		Map<String, Object> parameters = new LinkedHashMap<String, Object>();
		jpql.append(where(conditions, "this.", parameters, true));
		jpql.append(orderBy(sort, "this."));
		Query query = getEntityManager().createQuery(jpql.toString());
		parameters.forEach(query::setParameter);
		page(query, limit, offset);
		return query;
	}

	@Transactional
	public Model insert(Model obj) {
		getEntityManager().persist(obj);
		getEntityManager().flush();
		return obj;
	}

	@Transactional
	public Model update(Model obj) {
		Model merged = getEntityManager().merge(obj);
		getEntityManager().flush();
		return merged;
	}

	@Transactional
	public boolean delete(Object id) {
		Model obj = findById(id);
		if (obj == null) {
			return false;
		}
		getEntityManager().remove(obj);
		getEntityManager().flush();
		return true;
	}

	@SuppressWarnings("unchecked")
	public boolean exists(Object idOrFilter) {
		if (idOrFilter instanceof Map) {
			return !parseQuery(null, null, 1, 0, null, (Map<String, Object>) idOrFilter).getResultList().isEmpty();
		}
		return findById(idOrFilter) != null;
	}

	public List<Map<String, Object>> findAsMap(String sql) {
		return findAsMap(sql, null, null, 0, 0, null);
	}

	/** Runs the native SQL as a derived table, filtered, projected on fields, sorted and paged by its column names. */
	@SuppressWarnings({ "unchecked", "deprecation" })
	public List<Map<String, Object>> findAsMap(String sql, String filter, String fields, int limit, int offset, String sort) {
		Map<String, Object> conditions = filter == null || filter.trim().isEmpty() ? new HashMap<String, Object>()
				: (Map<String, Object>) EmsUtil.fromJson(filter, LinkedHashMap.class);
		Map<String, Object> parameters = new LinkedHashMap<String, Object>();
		String select = fields == null || fields.trim().isEmpty() ? "*" : fields;
		String where = where(conditions, "ems_t.", parameters, false);
		Query query = getEntityManager().createNativeQuery("select " + select + " from (" + sql + ") ems_t" + where + orderBy(sort, "ems_t."));
		parameters.forEach(query::setParameter);
		page(query, limit, offset);
		query.unwrap(NativeQuery.class).setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return query.getResultList();
	}

	public JPAJinqStream<Model> getStreams() {
		if (streams == null) {
			streams = new JinqJPAStreamProvider(getEntityManager().getMetamodel());
		}
		return streams.streamAll(getEntityManager(), getClassOfModel());
	}

	private void page(Query query, int limit, int offset) {
		if (offset > 1) {
			query.setFirstResult(offset - 1);
		}
		if (limit > 0) {
			query.setMaxResults(limit);
		}
	}

	private String where(Map<String, Object> conditions, String alias, Map<String, Object> parameters, boolean typed) {
		StringBuilder where = new StringBuilder();
		for (Map.Entry<String, Object> c : conditions.entrySet()) {
			String[] key = c.getKey().split("__");
			String operator = key.length > 1 ? OPERATORS.get(key[1]) : " = ";
			if (operator == null) {
				throw new EmsValidationException("Operador de filtro inválido: " + c.getKey());
			}
			String name = c.getKey().replaceAll("[^A-Za-z0-9_]", "_");
			Object value = typed ? convert(key[0], c.getValue()) : convert(null, c.getValue());
			where.append(where.length() == 0 ? " where " : " and ");
			if (value == null) {
				where.append(alias).append(key[0]).append(operator.equals(" <> ") ? " is not null" : " is null");
				continue;
			}
			if (operator.equals(" like ") && !value.toString().contains("%")) {
				value = "%" + value + "%";
			}
			where.append(alias).append(key[0]).append(operator).append(operator.equals(" in ") ? "(:" + name + ")" : ":" + name);
			parameters.put(name, value);
		}
		return where.toString();
	}

	private String orderBy(String sort, String alias) {
		if (sort == null || sort.trim().isEmpty()) {
			return "";
		}
		List<String> order = new ArrayList<String>();
		for (String item : sort.split(",")) {
			String[] part = item.trim().split("\\s+");
			boolean desc = part[0].startsWith("-") || (part.length > 1 && part[1].equalsIgnoreCase("desc"));
			order.add(alias + part[0].replaceFirst("^[-+]", "") + (desc ? " desc" : " asc"));
		}
		return " order by " + String.join(", ", order);
	}

	/** A filter value as the attribute's Java type (JSON numbers come as Double). */
	private Object convert(String attribute, Object value) {
		if (value instanceof Collection) {
			List<Object> list = new ArrayList<Object>();
			for (Object item : (Collection<?>) value) {
				list.add(convert(attribute, item));
			}
			return list;
		}
		Class<?> type = attribute == null ? null
				: getEntityManager().getMetamodel().entity(getClassOfModel()).getAttribute(attribute).getJavaType();
		if (value instanceof Double) {
			Double d = (Double) value;
			if (type == Integer.class || type == int.class) return d.intValue();
			if (type == Long.class || type == long.class) return d.longValue();
			if (type == Short.class || type == short.class) return d.shortValue();
			if (type == Float.class || type == float.class) return d.floatValue();
			if (type == String.class) return d == Math.rint(d) ? String.valueOf(d.longValue()) : d.toString();
			if (type == java.math.BigDecimal.class) return java.math.BigDecimal.valueOf(d);
			if (type == null && d == Math.rint(d)) return d.longValue();
		}
		if (value instanceof String && type != null && java.util.Date.class.isAssignableFrom(type)) {
			return EmsUtil.parseDate((String) value);
		}
		if (value instanceof String && type != null && type.isEnum()) {
			for (Object constant : type.getEnumConstants()) {
				if (((Enum<?>) constant).name().equals(value)) return constant;
			}
		}
		return value;
	}
}
