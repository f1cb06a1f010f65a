/*
 * Holds a public list of lowercase SQL keywords filled in the constructor. The constructor is
 * protected, so instances come only from this package or from subclasses, which can add words for
 * their own dialect.
 */
package spring.persist.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * 针对使用JDBC生成语句（或不同的数据库，生成动态语句跟数据库的主方言有关）
 * 保存关键字的列表信息
 * 本类可以被继承，进行更新处理
 */
public class Keywords {
    public List<String> words = new ArrayList<String>();

    protected Keywords() {
        words.add("database");
        words.add("table");
        words.add("schema");

        words.add("create");
        words.add("update");
        words.add("delete");
        words.add("select");
        words.add("drop");
        words.add("truncate");

        words.add("from");
        words.add("where");
        words.add("set");
        words.add("values");
        words.add("order");
        words.add("by");
        words.add("group");
        words.add("having");
        words.add("in");
        words.add("like");
        words.add("level");
        words.add("insert");
        words.add("into");
    }
}
