/*
 * Generic per-table DAO built on Spring's JdbcTemplate: a subclass supplies the table name and
 * entity class, and injecting the JdbcTemplate loads the schema metadata and caches this table's
 * TableInformation. Every write or read method gets a list of field names and restrictions, either
 * passed in directly or derived from a bean through a Create, Delete, Update or Select wrapper. It
 * then asks SqlGenerator for the SQL and runs it with positional values, so the value order must
 * match the placeholders the generator emitted. Rows come back as maps and PersistHelper turns
 * them into beans, while selectPage drives PageWrapper through queryCount and the paged select.
 */
package spring.persist.helper;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

import spring.persist.helper.wrapper.CreateWrapper;
import spring.persist.helper.wrapper.DeleteWrapper;
import spring.persist.helper.wrapper.SelectWrapper;
import spring.persist.helper.wrapper.UpdateWrapper;

/**
 * DAO操作的公共代码模板
 * 本类只能采用Spring的JdbcTemplate实现
 *
 * @param <T>
 */
public abstract class AbstractDaoTemplate<T> {
    /**
     * Metadata for tableName, looked up once in setJdbcTemplate; it is null when the name is not a
     * key in DatabaseInformation's table map, and the bean wrappers receive it as given.
     */
    protected TableInformation tableInformation;
    /**
     * Filled by the subclass's setTableName, which setJdbcTemplate calls before the metadata
     * lookup, so it is set before any other use in this class.
     */
    protected String tableName;
    protected Class<T> clazz;
    protected JdbcTemplate jdbcTemplate;

    /**
     * 根据条件列表，组装成字段值数组，插入数据
     *
     * @param restrictions
     * @throws SQLException
     */
    @Transactional
    public void save(List<Restriction> restrictions)
            throws SQLException {
        // The create SQL is built from the table name alone, so the restriction values must come
        // in the column order the generator uses.
        String sql = SqlGenerator.newInstance().getCreateSql(tableName);
        jdbcTemplate.update(sql,
                PersistHelper.restrictionsValueArray(restrictions));
    }

    /**
     * 根据bean中的数据，组装成字段值数组，插入数据
     *
     * @param t
     * @throws SQLException
     */
    @Transactional
    public void save(T t) throws SQLException {
        // The single bean is wrapped as a one-element list so the same wrapper serves both this
        // method and saveBatch; get(0) below is that bean's row.
        CreateWrapper<T> wrapper = new CreateWrapper<T>(clazz, tableInformation);
        wrapper.wrapBeans(Arrays.asList(t));
        List<String> propertyNames = wrapper.getFieldNames();
        Object[] propertyValues = wrapper.getAllValues().get(0);
        String sql = SqlGenerator.newInstance().getCreateSql(tableName,
                propertyNames);
        jdbcTemplate.update(sql, propertyValues);
    }

    /**
     * 根据bean中的数据，组装成字段值数组，采用批量插入
     *
     * @param ts
     * @throws SQLException
     */
    @Transactional
    public void saveBatch(List<T> ts) throws SQLException {
        // A null or empty list returns without touching the database.
        if (ts == null || ts.size() < 1) {
            return;
        }

        CreateWrapper<T> wrapper = new CreateWrapper<T>(clazz, tableInformation);
        wrapper.wrapBeans(ts);
        // The field names are taken once and shared by every row, and each Object[] in args is one
        // row for batchUpdate.
        List<String> propertyNames = wrapper.getFieldNames();
        List<Object[]> args = wrapper.getAllValues();
        String sql = SqlGenerator.newInstance().getCreateSql(tableName,
                propertyNames);
        jdbcTemplate.batchUpdate(sql, args);
    }

    /**
     * 保存或更新，注意不支持通过where设置的查询关键字来判断，必须依据相关查询主键。
     *
     * @param t
     * @throws SQLException
     */
    @Transactional
    public void saveOrUpdate(T t) throws SQLException {
        T rs;
        // selectById goes through queryForMap, which throws EmptyResultDataAccessException when no
        // row matches; that case alone is treated as "not present". A result with several rows
        // throws a different exception that is not caught here.
        try {
            rs = selectById(t);
        } catch (EmptyResultDataAccessException e) {
            rs = null;
        }
        // A missing row leads to an insert of the whole bean, and an existing row leads to an
        // update keyed by the bean's restrictions.
        if (rs == null) {
            save(t);
        } else {
            update(t);
        }
    }

    /**
     * 根据指定的约束条件列表删除数据
     *
     * @param restrictions
     * @throws SQLException
     */
    @Transactional
    public void delete(List<Restriction> restrictions) throws SQLException {
        // The same restriction list produces both the WHERE clause and its values, so they stay in
        // matching order.
        String sql = SqlGenerator.newInstance().getDeleteSql(tableName,
                restrictions);
        jdbcTemplate.update(sql,
                PersistHelper.restrictionsValueArray(restrictions));
    }

    /**
     * 根据bean的主键值删除数据
     *
     * @param t
     * @throws SQLException
     */
    @Transactional
    public void delete(T t) throws SQLException {
        // The wrapper derives the delete restrictions from the bean itself, and the values are
        // read back from those restrictions.
        DeleteWrapper<T> wrapper = new DeleteWrapper<T>(clazz, tableInformation);
        wrapper.wrapBeans(Arrays.asList(t));
        List<Restriction> restrictions = wrapper.getRestrictions();

        String sql = SqlGenerator.newInstance().getDeleteSql(tableName,
                restrictions);
        jdbcTemplate.update(sql,
                PersistHelper.restrictionsValueArray(restrictions));
    }

    /**
     * 根据约束列表更新指定的属性组
     *
     * @param pairs
     * @param restrictions
     * @throws SQLException
     */
    @Transactional
    public void update(List<NameValuePair> pairs, List<Restriction> restrictions)
            throws SQLException {
        NameValuePairWrapper wrapper = new NameValuePairWrapper(pairs);
        String sql = SqlGenerator.newInstance().getUpdateSql(tableName,
                wrapper.getFieldNames(), restrictions);
        // Pair values are passed first and restriction values second, matching SET placeholders
        // that come before WHERE placeholders. For example, pairs name='a' and age=3 with
        // restriction id=7 give the arguments a, 3, 7.
        jdbcTemplate.update(sql, PersistHelper.valueArray(wrapper.getValues().toArray(),
                PersistHelper.restrictionsValueArray(restrictions)));
    }

    /**
     * 根据对象属性进行更新，前提是必须存在主键设置
     *
     * @param t
     * @throws SQLException
     */
    @Transactional
    public void update(T t) throws SQLException {
        // The table information is fetched again from the singleton by name instead of using the
        // cached field, and the pk check below runs on that copy.
        TableInformation tableInformation = DatabaseInformation.getInstance()
                .getTable(tableName);
        // Tables without a primary key are refused with an SQLException that names the table,
        // before any SQL is built.
        if (!tableInformation.hasPk()) {
            throw new SQLException("表 [ " + tableName + " ] 没有主键，不能进行更新操作");
        }
        UpdateWrapper<T> wrapper = new UpdateWrapper<T>(clazz,
                tableInformation);
        wrapper.wrapBeans(Arrays.asList(t));
        String sql = SqlGenerator.newInstance().getUpdateSql(tableName,
                wrapper.getPairNames(), wrapper.getRestrictions());
        // The single bean's row holds the values for both the SET and the WHERE parts, in the
        // order the wrapper produced them.
        jdbcTemplate.update(sql, wrapper.getAllValues().get(0));
    }

    /**
     * 批量更新，注意，必须依据主键才能更新
     *
     * @param ts
     * @throws SQLException
     */
    @Transactional
    public void updateBatch(List<T> ts) throws SQLException {
        // A null or empty list is a no-op, as in saveBatch. Unlike update(T), this method runs no
        // primary-key check.
        if (ts == null || ts.size() < 1) {
            return;
        }

        UpdateWrapper<T> wrapper = new UpdateWrapper<T>(clazz, tableInformation);
        wrapper.wrapBeans(ts);

        // The SQL is generated once from the wrapper's names and restrictions and reused for every
        // row of the batch.
        String sql = SqlGenerator.newInstance().getUpdateSql(tableName,
                wrapper.getPairNames(), wrapper.getRestrictions());
        jdbcTemplate.batchUpdate(sql, wrapper.getAllValues());
    }

    /*
     * 以下一组为查询方法集
     *
     */

    /**
     * 根据约束条件查询唯一的实体bean
     *
     * @param restrictions
     * @return
     * @throws SQLException
     */
    public T selectById(List<Restriction> restrictions) throws SQLException {
        String sql = SqlGenerator.newInstance().getSelectSql(tableName, null,
                restrictions);
        // queryForMap expects exactly one row: zero rows throw EmptyResultDataAccessException and
        // more than one throws IncorrectResultSizeDataAccessException.
        Map<String, Object> result = jdbcTemplate.queryForMap(sql,
                PersistHelper.restrictionsValueArray(restrictions));
        return PersistHelper.mapToBean(result, clazz);
    }

    /**
     * 查询指定主键的单个bean
     * 注意：查询参数使用主键值
     *
     * @param t
     * @return
     * @throws SQLException
     */
    public T selectById(T t) throws SQLException {
        // The wrapper is built with true here, while the bean-based list and count queries pass
        // false. The javadoc states that this lookup uses the primary key values.
        SelectWrapper<T> wrapper = new SelectWrapper<T>(clazz, tableInformation,
                true);
        wrapper.wrapBeans(Arrays.asList(t));
        List<Restriction> restrictions = wrapper.getRestrictions();

        String sql = SqlGenerator.newInstance().getSelectSql(tableName, null,
                restrictions);
        Map<String, Object> result = jdbcTemplate.queryForMap(sql,
                PersistHelper.restrictionsValueArray(restrictions));
        return PersistHelper.mapToBean(result, clazz);
    }

    /**
     * 根据约束条件查询若干实体bean
     *
     * @param restrictions
     * @return
     * @throws SQLException
     */
    public List<T> select(List<Restriction> restrictions) throws SQLException {
        String sql = SqlGenerator.newInstance().getSelectSql(tableName, null,
                restrictions);
        // queryForList returns an empty list when nothing matches, and PersistHelper maps that
        // list to beans.
        List<Map<String, Object>> listMap = jdbcTemplate.queryForList(sql,
                PersistHelper.restrictionsValueArray(restrictions));
        return PersistHelper.listToBean(listMap, clazz);
    }

    /**
     * 查询与实体属性有关的若干实体记录
     *
     * @param t
     * @return
     * @throws SQLException
     */
    public List<T> select(T t) throws SQLException {
        SelectWrapper<T> wrapper = new SelectWrapper<T>(clazz, tableInformation,
                false);
        wrapper.wrapBeans(Arrays.asList(t));
        List<Restriction> restrictions = wrapper.getRestrictions();

        String sql = SqlGenerator.newInstance().getSelectSql(tableName, null,
                restrictions);
        List<Map<String, Object>> listMap = jdbcTemplate.queryForList(sql,
                PersistHelper.restrictionsValueArray(restrictions));
        return PersistHelper.listToBean(listMap, clazz);
    }

    /**
     * 以分页的形式，根据指定的约束条件返回相关记录列表
     *
     * @param startNo
     * @param perNo
     * @param restrictions
     * @return
     * @throws SQLException
     */
    public List<T> select(int startNo, int perNo,
                          List<Restriction> restrictions) throws SQLException {
        // startNo and perNo go to the generator unchanged; when called from selectPage they are
        // the start index and page size that PageWrapper computes.
        String sql = SqlGenerator.newInstance().getSelectPageSql(tableName,
                startNo, perNo, restrictions);
        List<Map<String, Object>> listMap = jdbcTemplate.queryForList(sql,
                PersistHelper.restrictionsValueArray(restrictions));
        return PersistHelper.listToBean(listMap, clazz);
    }

    /**
     * 根据实例的属性，以分页的形式返回相关记录列表
     *
     * @param startNo
     * @param perNo
     * @param t
     * @return
     * @throws SQLException
     */
    public List<T> select(int startNo, int perNo, T t) throws SQLException {
        SelectWrapper<T> wrapper = new SelectWrapper<T>(clazz, tableInformation,
                false);
        wrapper.wrapBeans(Arrays.asList(t));
        List<Restriction> restrictions = wrapper.getRestrictions();

        String sql = SqlGenerator.newInstance().getSelectPageSql(tableName,
                startNo, perNo, restrictions);
        List<Map<String, Object>> listMap = jdbcTemplate.queryForList(sql,
                PersistHelper.restrictionsValueArray(restrictions));
        return PersistHelper.listToBean(listMap, clazz);
    }

    /**
     * 根据条件列表返回总记录数
     *
     * @param restrictions
     * @return
     * @throws SQLException
     */
    public int queryCount(List<Restriction> restrictions) throws SQLException {
        String sql = SqlGenerator.newInstance().getSelectCountSql(tableName,
                restrictions);
        // The count query uses the same restriction values as the WHERE clause that the generator
        // built from them.
        return jdbcTemplate.queryForInt(sql,
                PersistHelper.restrictionsValueArray(restrictions));
    }

    /**
     * 根据实例属性返回总记录数
     *
     * @param t
     * @return
     * @throws SQLException
     */
    public int queryCount(T t)
            throws SQLException {
        // The restrictions are built from the bean the same way as in select(T), so counts and
        // lists for the same bean use the same filter.
        SelectWrapper<T> wrapper = new SelectWrapper<T>(clazz, tableInformation,
                false);
        wrapper.wrapBeans(Arrays.asList(t));
        List<Restriction> restrictions = wrapper.getRestrictions();

        String sql = SqlGenerator.newInstance().getSelectCountSql(tableName,
                restrictions);
        return jdbcTemplate.queryForInt(sql,
                PersistHelper.restrictionsValueArray(restrictions));
    }

    /**
     * 根据条件列表进行分页查询
     *
     * @param pageNo
     * @param perNo
     * @param restrictions
     * @return
     * @throws SQLException
     */
    @Transactional
    public PageWrapper<T> selectPage(int pageNo, int perNo,
                                     final List<Restriction> restrictions) throws SQLException {
        // The anonymous PageWrapper binds its total-count and page-slice callbacks to this DAO
        // with the same restrictions, so the total and the rows always use one filter.
        PageWrapper<T> wrapper = new PageWrapper<T>(perNo) {
            @Override
            public int queryTotalCount() throws Exception {
                return AbstractDaoTemplate.this.queryCount(restrictions);
            }

            @Override
            public List<T> query(int startIndex, int perNo) throws Exception {
                return AbstractDaoTemplate.this.select(startIndex, perNo, restrictions);
            }
        };
        try {
            // paging(pageNo) decides when to call the two callbacks. Any exception is rethrown as
            // an SQLException that carries only the message text and the table name, not the
            // original exception as its cause.
            wrapper.paging(pageNo);
        } catch (Exception e) {
            throw new SQLException("表 " + tableName + " 分页查询发生错误:" + e.getMessage());
        }

        return wrapper;
    }

    /**
     * 根据实例属性进行分页查询
     *
     * @param pageNo
     * @param perNo
     * @param t
     * @return
     * @throws SQLException
     */
    @Transactional
    public PageWrapper<T> selectPage(int pageNo, int perNo, final T t)
            throws SQLException {
        // Same as the restriction-based selectPage, but both callbacks filter by the bean's
        // properties through queryCount(t) and select(startIndex, perNo, t).
        PageWrapper<T> wrapper = new PageWrapper<T>(perNo) {
            @Override
            public int queryTotalCount() throws Exception {
                return AbstractDaoTemplate.this.queryCount(t);
            }

            @Override
            public List<T> query(int startIndex, int perNo) throws Exception {
                return AbstractDaoTemplate.this.select(startIndex, perNo, t);
            }
        };
        try {
            wrapper.paging(pageNo);
        } catch (Exception e) {
            throw new SQLException("表 " + tableName + " 分页查询发生错误:" + e.getMessage());
        }

        return wrapper;
    }

    /**
     * Spring calls this on injection. setTableName and setEntity must run first so tableName is
     * set before getTable. Loading the metadata happens only for the first DAO in the JVM, because
     * the singleton ignores later load calls, and every DAO then reads from that one snapshot.
     */
    @Autowired
    public void setJdbcTemplate(JdbcTemplate jdbcTemplate) throws SQLException {
        this.jdbcTemplate = jdbcTemplate;
        setTableName();
        setEntity();
        DatabaseInformation.getInstance().load(jdbcTemplate.getDataSource());
        tableInformation = DatabaseInformation.getInstance().getTable(tableName);
    }

    /**
     * 自定义设置实体的类型。
     */
    protected abstract void setEntity();

    /**
     * 自定义设置对应数据库表的名称。
     */
    protected abstract void setTableName();

}
