/*
 * Maps lowercase database column type names to Java classes through a protected map that
 * subclasses can extend. getJavaType lowercases its input, so "VARCHAR" and "varchar" resolve
 * alike. The map is empty until init() runs, so any lookup before then, or for an unlisted type,
 * returns null.
 */
package spring.persist.helper;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/**
 * 将数据库字段类型映射为目标语言类型，默认只添加MYSQL数据库类型，扩展时需要重写本类
 */
public class DataType {
    protected Map<String, Class<?>> typeMapper = new HashMap<String, Class<?>>();

    /**
     * A null dbType throws NullPointerException at toLowerCase.
     */
    public Class<?> getJavaType(String dbType) {
        return typeMapper.get(dbType.toLowerCase());
    }

    public void init() {
        typeMapper.put("varchar", String.class);
        typeMapper.put("varchar2", String.class);
        typeMapper.put("char", String.class);
        typeMapper.put("text", String.class);
        typeMapper.put("mediumtext", String.class);
        typeMapper.put("longtext", String.class);
        typeMapper.put("blob", byte[].class);
        typeMapper.put("mediumblob", byte[].class);
        typeMapper.put("longblob", byte[].class);
        typeMapper.put("binary", byte[].class);
        typeMapper.put("varbinary", byte[].class);

        // "date" and "year" map to java.sql.Date, while "datetime" maps to java.util.Date and
        // "timestamp" maps to java.sql.Timestamp.
        typeMapper.put("date", Date.class);
        typeMapper.put("time", Time.class);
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
        // "bool" maps to Byte, while "boolean" and "bit" map to Boolean.
        typeMapper.put("bool", Byte.class);
        typeMapper.put("boolean", Boolean.class);
        typeMapper.put("bit", Boolean.class);
    }
}
