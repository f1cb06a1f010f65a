/*
 * A process-wide singleton that reads JDBC metadata once and caches every table, with its columns
 * and primary-key flags, as TableInformation objects. load walks from table names, to primary keys
 * per table, to columns per table. Each table is stored in both a list and a map keyed by the
 * exact name the driver reported. After the first successful load the hasLoad flag makes every
 * later load a no-op, so all callers share the first snapshot.
 */
package spring.persist.helper;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

/**
 * 数据库信息类，加载当前数据库连接中包含的所有表信息
 */
public class DatabaseInformation {
    /**
     * Created eagerly when the class initializes, so getInstance needs no locking.
     */
    private static DatabaseInformation dbInformation = new DatabaseInformation();
    private List<TableInformation> tableList = new ArrayList<TableInformation>();
    private Map<String, TableInformation> tableMap = new HashMap<String, TableInformation>();
    private String name;
    private String dbType;
    private boolean hasLoad = false;

    private DatabaseInformation() {
    }

    /**
     * 保证单例模式
     *
     * @return
     */
    public static DatabaseInformation getInstance() {
        return dbInformation;
    }


    /**
     * 根据数据库源，装载信息
     *
     * @param dataSource
     */
    public synchronized void load(DataSource dataSource) throws SQLException {
        // The connection is closed by try-with-resources even when the snapshot is already loaded
        // and the inner load returns at once.
        try (Connection connection = dataSource.getConnection()) {
            load(connection);
        }
    }

    /**
     * 根据数据库连接，装载信息
     *
     * @param connection
     */
    public synchronized void load(Connection connection) throws SQLException {
        // Only the first complete load sets hasLoad, so a load that throws partway can be retried.
        // The lists filled before the failure keep their entries, and the map overwrites entries
        // that share a table name.
        if (hasLoad) {
            return;
        }
        name = connection.getCatalog();
        DatabaseMetaData databaseMetaData = connection.getMetaData();
        dbType = databaseMetaData.getDatabaseProductName();

        List<String> tableNames = getTableNames(databaseMetaData);
        TableInformation tableInformation = null;
        for (String tableName : tableNames) {
            tableInformation = new TableInformation(tableName);
            // Primary keys are queried before columns for each table, so each column's pk flag can
            // be set as it is read.
            getFieldInformations(tableName, tableInformation, databaseMetaData);

            tableList.add(tableInformation);
            // The map key is the name exactly as the driver reported it, so getTable is
            // case-sensitive and returns null for any other spelling.
            tableMap.put(tableName, tableInformation);
        }

        hasLoad = true;
    }

    /**
     * 获取当前空间下的所有表名
     *
     * @param databaseMetaData
     * @return
     * @throws SQLException
     */
    private List<String> getTableNames(DatabaseMetaData databaseMetaData)
            throws SQLException {
        List<String> tableNames = new ArrayList<String>();
        // A null catalog and schema with the pattern "%" ask for every object of type TABLE the
        // connection can see, which leaves out views.
        ResultSet rs = databaseMetaData.getTables(null, null, "%",
                new String[]{"TABLE"});
        while (rs.next()) {
            tableNames.add(rs.getString("TABLE_NAME"));
        }
        rs.close();
        return tableNames;
    }

    /**
     * 获取某一张表中，所有字段信息
     *
     * @param tableName
     * @param tableInformation
     * @param databaseMetaData
     * @throws SQLException
     */
    private void getFieldInformations(String tableName,
                                      TableInformation tableInformation, DatabaseMetaData databaseMetaData)
            throws SQLException {
        ResultSet rs = databaseMetaData.getColumns(null, null, tableName, null);
        List<String> primaryList = getPrimaryFieldInformations(tableName,
                databaseMetaData);
        FieldInformation fieldInformation = null;
        while (rs.next()) {
            String fieldName = rs.getString("COLUMN_NAME");
            String dataType = rs.getString("TYPE_NAME");
            int length = rs.getInt("COLUMN_SIZE");
            // COLUMN_DEF is read as an Object, so the default value stays in whatever form the
            // driver returns, and it is null when no default is reported.
            Object defaultValue = rs.getObject("COLUMN_DEF");
            boolean pk = false;
            // A column is marked pk when its name appears in the table's primary-key list; a
            // composite key marks each of its columns.
            if (primaryList.contains(fieldName)) {
                pk = true;
            }
            boolean nullable = rs.getBoolean("NULLABLE");
            boolean autoIncrement = rs.getBoolean("IS_AUTOINCREMENT");
            String comment = rs.getString("REMARKS"); // 字段的注释信息
            fieldInformation = new FieldInformation();
            fieldInformation.setFieldName(fieldName);
            fieldInformation.setDataType(dataType);
            fieldInformation.setLength(length);
            fieldInformation.setDefaultValue(defaultValue);
            fieldInformation.setPk(pk);
            fieldInformation.setNullable(nullable);
            fieldInformation.setAutoIncrement(autoIncrement);
            fieldInformation.setComment(comment);
            // setName receives the table name, so each field records the table it belongs to.
            fieldInformation.setName(tableName);

            tableInformation.addFieldInformation(fieldInformation);
        }
        rs.close();
    }

    /**
     * 获取某一张表中，所有主键字段信息
     *
     * @param tableName
     * @param databaseMetaData
     * @throws SQLException
     */
    private List<String> getPrimaryFieldInformations(String tableName, DatabaseMetaData databaseMetaData)
            throws SQLException {
        List<String> primaryList = new ArrayList<String>();
        ResultSet rs = databaseMetaData.getPrimaryKeys(null, null, tableName);
        while (rs.next()) {
            primaryList.add(rs.getString("COLUMN_NAME"));
        }
        rs.close();
        return primaryList;
    }

    /**
     * 返回当前数据库的类型，如：MySql、Oracle等
     *
     * @return
     */
    public String getDatabaseType() {
        return dbType;
    }

    /**
     * 返回表信息列表
     *
     * @return
     */
    public List<TableInformation> getTableList() {
        // Returns the internal list itself, so changes made by the caller affect the cached
        // snapshot.
        return tableList;
    }

    /**
     * 根据表名获取表信息
     *
     * @param tableName
     * @return
     */
    public TableInformation getTable(String tableName) {
        return tableMap.get(tableName);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
