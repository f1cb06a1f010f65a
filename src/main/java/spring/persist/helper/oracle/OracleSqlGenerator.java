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
		// Joins the names with a dot and no quoting. For example, ("db", "book") gives
		// "db.book".
		return databaseName + "." + tableName;
	}

	@Override
	protected String getFieldName(String tableName, String fieldName) {
		// Joined with a dot, as table names are.
		return tableName + "." + fieldName;
	}

	@Override
	public String getSelectPageSql(String tableName, int startNo, int perNo,
			List<Restriction> restrictions) throws SQLException {
		// rownum numbers the rows of the ordered inner statement; startNo 20 with perNo 10 keeps
		// rows 21 to 30.
		StringBuilder sb = new StringBuilder("select * from (select t_.*, rownum rn_ from (");
		sb.append(getSelectSqlWithPrefix(tableName, "* ", restrictions));
		sb.append(") t_ where rownum <= ").append(startNo + perNo)
				.append(") where rn_ > ").append(startNo).append(" ");
		return sb.toString();
	}

}
