// Stand-in for SQL Server's behaviour on H2 (H2 stands in for SQL Server):
// - SQL Server answers COUNT(*) and SUM over int columns as int, H2 as BIGINT: native queries read them as Integer, as
//   the code casts them;
// - H2 in MSSQLServer mode refuses LIMIT: a page of results is asked with OFFSET/FETCH, as SQL Server 2012 does.
package h2;

import java.sql.Types;

import org.hibernate.dialect.H2Dialect;
import org.hibernate.dialect.pagination.AbstractLimitHandler;
import org.hibernate.dialect.pagination.LimitHandler;
import org.hibernate.dialect.pagination.LimitHelper;
import org.hibernate.engine.spi.RowSelection;
import org.hibernate.type.StandardBasicTypes;

public class SqlServerH2Dialect extends H2Dialect {

	private static final LimitHandler OFFSET_FETCH = new AbstractLimitHandler() {
		@Override
		public boolean supportsLimit() {
			return true;
		}

		@Override
		public String processSql(String sql, RowSelection selection) {
			return sql + (LimitHelper.hasFirstRow(selection) ? " offset ? rows fetch next ? rows only" : " fetch first ? rows only");
		}
	};

	public SqlServerH2Dialect() {
		registerHibernateType(Types.BIGINT, StandardBasicTypes.INTEGER.getName());
	}

	@Override
	public LimitHandler getLimitHandler() {
		return OFFSET_FETCH;
	}
}
