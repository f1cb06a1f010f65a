/*
 * Builds SQL text with "?" placeholders for insert, delete, update, select and count statements on
 * tables described by a shared DatabaseInformation. newInstance picks a concrete generator from
 * the database type, and a generator may override getTableName and getFieldName to qualify or
 * quote names; it must also supply paging SQL. Every where clause comes from getRestrictionSql,
 * which strings together the text each Restriction produces. Placeholders appear in the same order
 * as the columns given, so callers must bind values in that order.
 */
package spring.persist.helper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import spring.persist.helper.mysql.MysqlSqlGenerator;
import spring.persist.helper.oracle.OracleSqlGenerator;

public abstract class SqlGenerator {
	/**
	 * Shared by every generator method for table lookup and for the database name passed to
	 * getTableName.
	 */
	protected DatabaseInformation databaseInformation;
	
	public SqlGenerator(DatabaseInformation databaseInformation) {
		this.databaseInformation = databaseInformation;
	}

	/**
	 * Matches the reported type ignoring case, so "MySQL" and "ORACLE" also work; any other type,
	 * including null, ends in the SQLException.
	 */
	public static SqlGenerator newInstance() throws SQLException{
		
		final DatabaseInformation databaseInformation = DatabaseInformation.getInstance();
		String databaseType = databaseInformation.getDatabaseType();
		
		if("mysql".equalsIgnoreCase(databaseType))
			return new MysqlSqlGenerator(databaseInformation);
		
		if("oracle".equalsIgnoreCase(databaseType))
			return new OracleSqlGenerator(databaseInformation);
			
		throw new SQLException("不支持的数据类型");
	}
	
	/**
	 * Uses every column of the table in its field list order, so the parameters bound later must
	 * follow that same order.
	 */
	public String getCreateSql(String tableName){
		TableInformation tableInformation = databaseInformation.getTable(tableName);
		List<FieldInformation> list = tableInformation.getFieldList();
		
		List<String> pairs = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			FieldInformation fieldInformation = list.get(i);
			pairs.add(fieldInformation.getFieldName());
		}
		return getCreateSql(tableName, pairs);
	}
	
	/**
	 * For fields [id, name] on table t with the default naming this returns "insert into t
	 * (id,name) values (?,?) "; an empty list gives "insert into t () values () ".
	 */
	public String getCreateSql(String tableName, final List<String> fields) {
		StringBuilder fieldSb = new StringBuilder();
		StringBuilder valueSb = new StringBuilder();

		fieldSb.append("insert into ").append(getTableName(databaseInformation.getName(), tableName)).append(" (");
		valueSb.append("values (");

		for (int i = 0; i < fields.size(); i++) {
			String field = fields.get(i);
			fieldSb.append(getFieldName(tableName, field));
			valueSb.append("?");
			
			// A comma goes only between entries, never after the last one.
			if(i != fields.size() - 1){
				fieldSb.append(",");
				valueSb.append(",");
			}
		}
		fieldSb.append(") ");
		valueSb.append(") ");
		
		// The values clause is appended after the closing bracket of the column list.
		fieldSb.append(valueSb);
		return fieldSb.toString();
	}
	
	/**
	 * With null or empty restrictions no where clause is added, so the statement covers every row
	 * of the table.
	 */
	public String getDeleteSql(String tableName, List<Restriction> restrictions) throws SQLException {
		StringBuilder fieldSb = new StringBuilder();

		fieldSb.append("delete from ").append(getTableName(databaseInformation.getName(), tableName)).append(" ");
		fieldSb.append(getRestrictionSql(restrictions));
	
		return fieldSb.toString();
	}
	
	/**
	 * Rejects a null or empty field list with an SQLException before any text is built.
	 */
	public String getUpdateSql(String tableName, final List<String> fieldNames, List<Restriction> restrictions) throws SQLException {
		if(fieldNames == null || fieldNames.size() < 1)
			throw new SQLException("生成update sql语句错误。需要更新至少一个域。");
		
		StringBuilder fieldSb = new StringBuilder();
		fieldSb.append("update ").append(getTableName(databaseInformation.getName(), tableName)).append(" ");
		for (int i = 0; i < fieldNames.size(); i++) {
			String fieldName = fieldNames.get(i);
			// The first column opens the set clause and later ones are joined by commas, e.g. [a,
			// b] gives "update t set a = ? , b = ? " ahead of any where clause.
			if(i == 0){
				fieldSb.append("set ").append(getFieldName(tableName, fieldName)).append(" = ? ");
			} else {
				fieldSb.append(", ").append(getFieldName(tableName, fieldName)).append(" = ? ");
			}
		}
		
		fieldSb.append(getRestrictionSql(restrictions));
		return fieldSb.toString();
	}
	
	/**
	 * @param restrictions 查询条件
	 */
	public String getSelectSql(String tableName, List<String> fields, List<Restriction> restrictions) throws SQLException{
		StringBuilder fieldSb = new StringBuilder();
		
		// A null or empty field list selects every column with "*".
		if(fields == null || fields.size() < 1){
			fieldSb.append("* ");
		} else {
			for (int i = 0; i < fields.size(); i++) {
				String field = fields.get(i);
				if(i == 0){
					fieldSb.append(getFieldName(tableName,field)).append(" ");
				} else {
					fieldSb.append(",").append(getFieldName(tableName,field)).append(" ");
				}
			}
		}
		
		return getSelectSqlWithPrefix(tableName, fieldSb.toString(), restrictions);
	}
	
	public String getSelectCountSql(String tableName, List<Restriction> restrictions) throws SQLException{
		return getSelectSqlWithPrefix(tableName, "count(*) ", restrictions);
	}
	
	/**
	 * Each database dialect supplies its own paging form.
	 */
	public abstract String getSelectPageSql(String tableName, int startNo, int perNo, List<Restriction> restrictions) throws SQLException;
	
	/**
	 * @param restrictions 查询条件
	 */
	protected String getSelectSqlWithPrefix(String tableName, String prefix, List<Restriction> restrictions) throws SQLException{
		StringBuilder fieldSb = new StringBuilder();

		// The prefix is placed directly before "from", so it must end with a space, as "count(*) "
		// does.
		fieldSb.append("select ").append(prefix);
		fieldSb.append("from ").append(getTableName(databaseInformation.getName(), tableName)).append(" ");
		fieldSb.append(getRestrictionSql(restrictions));
		return fieldSb.toString();
	}
	
	/**
	 * Returns an empty string for a null or empty list, so callers can always append the result.
	 */
	public String getRestrictionSql(List<Restriction> restrictions) throws SQLException{
		StringBuilder restrictionSb = new StringBuilder();
		if(restrictions == null)
			return restrictionSb.toString();
		
		for (int i = 0; i < restrictions.size(); i++) {
			Restriction restriction = restrictions.get(i);
			// Only the first restriction gets "where " and the true flag; nothing is inserted
			// between later ones, so any connector or spacing comes from the strings each
			// Restriction returns.
			if(i == 0)
				restrictionSb.append("where ").append(restriction.toSqlString(true));
			else
				restrictionSb.append(restriction.toSqlString());
		}
		return restrictionSb.toString();
	}
	
	/**
	 * By default the database name is ignored and the table name is used unchanged.
	 */
	protected String  getTableName(String databaseName, String tableName){
		return tableName;
	}
	
	/**
	 * By default column names are used unchanged; the table name is available to overriding
	 * generators.
	 */
	protected String getFieldName(String tableName, String fieldName){
		return fieldName;
	}
}
