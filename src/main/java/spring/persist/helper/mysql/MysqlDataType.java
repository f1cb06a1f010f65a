/*
 * Registers MySQL column type names against the Java classes used for their values, on top of the
 * mappings set up by the inherited init.
 */
package spring.persist.helper.mysql;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import spring.persist.helper.DataType;

public class MysqlDataType extends DataType {

	@Override
	public void init() {
		// Runs first, so the base setup is in place before the MySQL names are added.
		super.init();
		typeMapper.put("varchar", String.class);
		typeMapper.put("char", String.class);
		typeMapper.put("text", String.class);
		typeMapper.put("mediumtext", String.class);
		typeMapper.put("longtext", String.class);

		typeMapper.put("blob", byte[].class);
		typeMapper.put("mediumblob", byte[].class);
		typeMapper.put("longblob", byte[].class);
		typeMapper.put("binary", byte[].class);
		typeMapper.put("varbinary", byte[].class);

		typeMapper.put("date", Date.class);
		typeMapper.put("time", Time.class);
		// datetime maps to java.util.Date, while date uses java.sql.Date and timestamp uses
		// java.sql.Timestamp.
		typeMapper.put("datetime", java.util.Date.class);
		typeMapper.put("timestamp", Timestamp.class);
		typeMapper.put("year", Date.class);

		typeMapper.put("tinyint", Byte.class);
		typeMapper.put("smallint", Short.class);
		typeMapper.put("int", Integer.class);
		typeMapper.put("bigint", Long.class);

		typeMapper.put("decimal", BigDecimal.class);
		typeMapper.put("float", Float.class);
		typeMapper.put("double", Double.class);

		typeMapper.put("bool", Byte.class);
		typeMapper.put("boolean", Boolean.class);
		typeMapper.put("bit", Boolean.class);
	}

}
