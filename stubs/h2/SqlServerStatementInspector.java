// Stand-in for SQL Server's CONVERT(type, value, style) on H2 (H2 stands in for SQL Server): H2 reads CONVERT(type,
// value) but not the style, so the style is left out of each statement before H2 reads it.
package h2;

import java.util.regex.Pattern;

import org.hibernate.resource.jdbc.spi.StatementInspector;

public class SqlServerStatementInspector implements StatementInspector {

	private static final long serialVersionUID = 1L;

	private static final Pattern CONVERT_STYLE = Pattern.compile(
			"(?i)\\bCONVERT\\s*\\(\\s*(\\w+(?:\\s*\\(\\s*\\d+\\s*\\))?)\\s*,\\s*('[^']*'|\\?|[\\w.\\[\\]]+)\\s*,\\s*\\d+\\s*\\)");

	@Override
	public String inspect(String sql) {
		return CONVERT_STYLE.matcher(sql).replaceAll("CONVERT($1, $2)");
	}
}
