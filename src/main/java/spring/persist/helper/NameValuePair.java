/*
 * Couples one column name, such as book_name, with the value to write into it; both come in
 * through the constructor.
 */
package spring.persist.helper;

/**
 * 字段名及其值，用于更新指定的字段
 */
public class NameValuePair {
    private String fieldName;
    private Object value;

    public NameValuePair(String fieldName, Object value) {
        this.fieldName = fieldName;
        this.value = value;
    }

    public String getFieldName() {
        return fieldName;
    }

    public Object getValue() {
        return value;
    }

}
