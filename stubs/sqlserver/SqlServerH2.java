// Stand-in for SQL Server: what H2 (MSSQLServer mode) does not take as Hibernate and the code write it for SQL Server.
// - Paging: H2 in this mode refuses "limit ?", so queries are paged with "offset ? rows fetch next ? rows only".
// - SQL Server answers COUNT(*) and SUM over int columns as int, H2 as BIGINT: native queries read them as Integer,
//   as the code casts them.
// - A column alias written as a string (select x AS 'nome'), which SQL Server takes, goes on as a quoted identifier.
// - CONVERT(type, value, style): H2 takes CONVERT(type, value), so the style is left out.
// - The schema written in upper case (BDSIAC.DBO.Opcao), which SQL Server takes, goes on as dbo.
// - A column named before its value (OpcDenomGrau = CASE ... END,), which SQL Server takes, goes on as CASE ... END AS OpcDenomGrau.
// Set in application.properties (spring.jpa.database-platform, hibernate.session_factory.statement_inspector).
package sqlserver;

import java.sql.Types;

import org.hibernate.dialect.H2Dialect;
import org.hibernate.dialect.pagination.LimitHandler;
import org.hibernate.dialect.pagination.SQL2008StandardLimitHandler;
import org.hibernate.resource.jdbc.spi.StatementInspector;
import org.hibernate.type.StandardBasicTypes;

public class SqlServerH2 extends H2Dialect {

	public SqlServerH2() {
		registerHibernateType(Types.BIGINT, StandardBasicTypes.INTEGER.getName());
	}

	@Override
	public LimitHandler getLimitHandler() {
		return SQL2008StandardLimitHandler.INSTANCE;
	}

	public static class Aliases implements StatementInspector {

		private static final long serialVersionUID = 1L;

		@Override
		public String inspect(String sql) {
			return sql.replaceAll("(?i)\\bas\\s*'([^']*)'", "AS \"$1\"").replaceAll(
					"(?i)\\bCONVERT\\s*\\(\\s*(\\w+(?:\\s*\\(\\s*\\d+\\s*\\))?)\\s*,\\s*('[^']*'|\\?|[\\w.\\[\\]]+)\\s*,\\s*\\d+\\s*\\)", "CONVERT($1, $2)").replaceAll("(?i)\\.DBO\\.", ".dbo.")
					.replaceAll("(?i)(\\w+)\\s*=\\s*(CASE\\s.*?\\sEND)\\s*,", "$2 AS $1,");
		}
	}
}
