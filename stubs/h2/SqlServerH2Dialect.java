// Stand-in for SQL Server's result types on H2 (H2 stands in for SQL Server): SQL Server answers COUNT(*) and SUM over
// int columns as int, H2 as BIGINT; with this dialect a native query reads them as Integer, as the code casts them.
package h2;

import java.sql.Types;

import org.hibernate.dialect.H2Dialect;
import org.hibernate.type.StandardBasicTypes;

public class SqlServerH2Dialect extends H2Dialect {

	public SqlServerH2Dialect() {
		registerHibernateType(Types.BIGINT, StandardBasicTypes.INTEGER.getName());
	}
}
