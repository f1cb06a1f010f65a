package spring.persist.helper.oracle;

import java.sql.SQLException;
import java.util.List;

import spring.persist.helper.DatabaseInformation;
import spring.persist.helper.Restriction;
import spring.persist.helper.SqlGenerator;

public class OracleSqlGenerator extends SqlGenerator {

	public OracleSqlGenerator(DatabaseInformation databaseInformation) {
		super(databaseInformation);
	}

	@Override
	protected String getTableName(String databaseName, String tableName) {
		// Joins the names with no quoting or separator. For example, ("db", "book") gives
		// "dbbook".
		return databaseName + tableName;
	}

	@Override
	protected String getFieldName(String tableName, String fieldName) {
		// Same plain concatenation as table names, with no dot between the parts.
		return tableName + fieldName;
	}

	@Override
	public String getSelectPageSql(String tableName, int startNo, int perNo,
			List<Restriction> restrictions) throws SQLException {
		return null;
	}

}
