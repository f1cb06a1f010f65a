/*
 * Describes one table column as mutable fields that are set one by one. fieldName, length and pk
 * can be read back through getters, and toString prints every field, including the owning table's
 * name.
 */
package spring.persist.helper;

/**
 * 数据库表中一个字段的信息，由DatabaseInformation根据JDBC元数据填充
 */
public class FieldInformation {
    private String fieldName;
    private String dataType;
    /**
     * Stays 0 until setLength is called, so toString would then show the type as, for example,
     * varchar(0).
     */
    private int length;
    /**
     * Typed Object because a column default is not tied to one Java type; a null default prints as
     * null in toString.
     */
    private Object defaultValue;
    private boolean pk;
    private boolean nullable;
    private boolean autoIncrement;
    private String comment;
    /**
     * The name of the table that holds the field.
     */
    private String name;

    @Override
    public String toString() {
        // For a column id of type varchar, length 32, in table wn_book with nothing else set, this
        // yields {id varchar(32), pk: false, nullable: false, autoIncrement: false, default: null,
        // comment: null, table: wn_book}.
        return new StringBuilder("{").append(fieldName).append(" ").append(dataType).append("(").append(length)
                .append("), pk: ").append(pk).append(", nullable: ").append(nullable).append(", autoIncrement: ")
                .append(autoIncrement).append(", default: ").append(defaultValue).append(", comment: ")
                .append(comment).append(", table: ").append(name).append("}").toString();
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean isPk() {
        return pk;
    }

    public void setPk(boolean pk) {
        this.pk = pk;
    }

    public void setNullable(boolean nullable) {
        this.nullable = nullable;
    }

    public void setAutoIncrement(boolean autoIncrement) {
        this.autoIncrement = autoIncrement;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setName(String name) {
        this.name = name;
    }

}
