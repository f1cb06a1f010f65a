/*
 * Supplies the MySQL dialect to the shared SQL generator. Table and field names are quoted with
 * backticks, and paging appends a LIMIT clause to the select that the base class builds.
 */
package spring.persist.helper.mysql;

import java.sql.SQLException;
import java.util.List;

import spring.persist.helper.DatabaseInformation;
import spring.persist.helper.Restriction;
import spring.persist.helper.SqlGenerator;

public class MysqlSqlGenerator extends SqlGenerator {

	public MysqlSqlGenerator(DatabaseInformation databaseInformation) {
		super(databaseInformation);
	}

	@Override
	protected String getTableName(String databaseName, String tableName) {
		// Each part is quoted on its own. For example, ("db", "book") gives "`db`.`book`".
		return new StringBuilder().append("`").append(databaseName).append("`")
				.append(".").append("`").append(tableName).append("`")
				.toString();
	}

	@Override
	protected String getFieldName(String tableName, String fieldName) {
		return new StringBuilder().append("`").append(tableName).append("`")
				.append(".").append("`").append(fieldName).append("`")
				.toString();
	}

	@Override
	public String getSelectPageSql(String tableName, int startNo, int perNo,
			List<Restriction> restrictions) throws SQLException {
		StringBuilder sb = new StringBuilder(getSelectSqlWithPrefix(tableName,
				"* ", restrictions));
		// LIMIT takes the offset and then the row count. startNo 20 with perNo 10 gives "limit 20,
		// 10 ", which skips 20 rows and returns rows 21 to 30.
		sb.append("limit ").append(startNo).append(", ").append(perNo)
				.append(" ");
		return sb.toString();
	}

}
