/*
 * Splits name/value pairs into two parallel lists, where index i in fieldNames matches index i in
 * values. The getters return those live lists, and a null pair list throws NullPointerException in
 * the loop.
 */
package spring.persist.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 针对NameValuePair，分解为fieldNames、values；便于不同的数据库访问组件使用
 */
public class NameValuePairWrapper {
    private List<String> fieldNames = new ArrayList<String>();
    private List<Object> values = new ArrayList<Object>();

    /**
     * The varargs form wraps the array as a list and reuses the list constructor.
     */
    public NameValuePairWrapper(NameValuePair... pairs) {
        this(Arrays.asList(pairs));
    }

    public NameValuePairWrapper(List<NameValuePair> pairs) {
        for (NameValuePair pair : pairs) {
            fieldNames.add(pair.getFieldName());
            values.add(pair.getValue());
        }
    }

    public List<String> getFieldNames() {
        return fieldNames;
    }

    public List<Object> getValues() {
        return values;
    }

}
