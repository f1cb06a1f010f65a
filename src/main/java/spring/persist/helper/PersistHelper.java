/*
 * Static, stateless helpers shared by the persistence code. They flatten restriction values into
 * bind order, map rows onto beans by turning snake_case column names into camelCase property
 * names, read beans back into property maps, and do the name conversions these rely on. Bean
 * mapping failures surface as SQLException, and name conversion failures as
 * IllegalArgumentException.
 */
package spring.persist.helper;

import java.beans.PropertyDescriptor;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeansException;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * 持久化的辅助方法：条件值数组、bean与map的转换、字段名与属性名的转换
 */
public class PersistHelper {

    /**
     * 按条件列表的顺序，返回全部条件值
     *
     * @param restrictions
     * @return
     */
    public static Object[] restrictionsValueArray(List<Restriction> restrictions) {
        // Values are collected in list order, which is the order the placeholders appear when the
        // restrictions are rendered, so index i binds the i-th ?. A null list gives an empty
        // array, and order-by or is-null restrictions add nothing because their value arrays are
        // empty.
        List<Object> values = new ArrayList<Object>();
        if (restrictions != null) {
            for (Restriction restriction : restrictions) {
                values.addAll(Arrays.asList(restriction.getValues()));
            }
        }
        return values.toArray();
    }

    /**
     * 将两个值数组按先后顺序合并
     */
    public static Object[] valueArray(Object[] first, Object[] second) {
        // The result is first's elements followed by second's, for example [a, b] and [c] give [a,
        // b, c]; neither argument may be null.
        Object[] values = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, values, first.length, second.length);
        return values;
    }

    /**
     * 将查询结果的一行转换为bean，字段名按驼峰规则对应属性，没有对应属性的字段被忽略
     *
     * @param map
     * @param clazz
     * @return
     * @throws SQLException
     */
    public static <T> T mapToBean(Map<String, Object> map, Class<T> clazz) throws SQLException {
        try {
            T bean = BeanUtils.instantiate(clazz);
            BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(bean);
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // A key such as book_name becomes bookName. Keys need to be lower-case, since
                // BOOK_NAME would become bOOKNAME and match no property. A key that is not a Java
                // identifier throws IllegalArgumentException, which the catch below does not
                // handle.
                String propertyName = toLowerCamelCase(entry.getKey());
                if (wrapper.isWritableProperty(propertyName)) {
                    wrapper.setPropertyValue(propertyName, entry.getValue());
                }
            }
            return bean;
        } catch (BeansException e) {
            throw new SQLException("转换为 [ " + clazz.getName() + " ] 失败: " + e.getMessage(), e);
        }
    }

    public static <T> List<T> listToBean(List<Map<String, Object>> listMap, Class<T> clazz) throws SQLException {
        List<T> beans = new ArrayList<T>();
        for (Map<String, Object> map : listMap) {
            beans.add(mapToBean(map, clazz));
        }
        return beans;
    }

    /**
     * 将bean转换为 属性名 -> 属性值 的map
     */
    public static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(bean);
        for (PropertyDescriptor propDesc : wrapper.getPropertyDescriptors()) {
            String name = propDesc.getName();
            // Skips class, which comes from getClass, so the map holds the bean's own readable
            // properties keyed by property name, such as bookName, not by column name.
            if (!name.equals("class") && wrapper.isReadableProperty(name)) {
                map.put(name, wrapper.getPropertyValue(name));
            }
        }
        return map;
    }

    /**
     * 首字符为字母、_或$，其余字符为字母、数字、_或$
     */
    public static boolean isJavaVariable(String name) {
        // isJavaIdentifierStart also accepts non-ASCII letters and currency symbols, so 书名 passes;
        // an empty name fails here.
        if (name.isEmpty() || !Character.isJavaIdentifierStart(name.charAt(0))) {
            return false;
        }
        for (int i = 1; i < name.length(); i++) {
            if (!Character.isJavaIdentifierPart(name.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String toUpperCaseWithFirstLetter(String str) {
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }

    public static String toUpperCaseWithLastLetter(String str) {
        int last = str.length() - 1;
        return str.substring(0, last) + Character.toUpperCase(str.charAt(last));
    }

    public static String toLowerCaseWithFirstLetter(String str) {
        return Character.toLowerCase(str.charAt(0)) + str.substring(1);
    }

    public static String toLowerCaseWithLastLetter(String str) {
        int last = str.length() - 1;
        return str.substring(0, last) + Character.toLowerCase(str.charAt(last));
    }

    /**
     * 去掉 _ ，其后每一段的首字母大写，如 book_name -> BookName
     *
     * @throws IllegalArgumentException 不是合法的Java变量名时
     */
    public static String toUpperCamelCase(String name) {
        if (!isJavaVariable(name)) {
            throw new IllegalArgumentException("[ " + name + " ] 不是合法的Java变量名");
        }
        StringBuilder sb = new StringBuilder();
        // Only the first letter of each part changes. book_name gives Book + Name, and __a gives A
        // because empty parts are skipped. A name made only of underscores gives an empty string.
        for (String part : name.split("_")) {
            if (!part.isEmpty()) {
                sb.append(toUpperCaseWithFirstLetter(part));
            }
        }
        return sb.toString();
    }

    /**
     * 如 book_name -> bookName
     */
    public static String toLowerCamelCase(String name) {
        // The name needs at least one non-underscore character, since charAt(0) on an empty
        // upper-camel result throws.
        return toLowerCaseWithFirstLetter(toUpperCamelCase(name));
    }
}
