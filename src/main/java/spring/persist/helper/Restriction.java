/*
 * Each factory fixes the SQL fragment that follows the field name, plus the values for its
 * placeholders. toSqlString renders one restriction and getValues returns its binds, so a caller
 * that joins several restrictions and concatenates their values in the same order gets matching
 * SQL and parameters. Order-by restrictions carry no values and render their own clause.
 */
package spring.persist.helper;

/**
 * 一个查询条件，值只以 ? 占位符写入SQL，由getValues按顺序提供
 */
public class Restriction {
	private String[] fieldNames;
	/**
	 * The text after the field name, such as "= ?" or "in (?,?)"; for an order-by, "asc" or
	 * "desc".
	 */
	private String operator;
	private Object[] values;
	private boolean orderBy;
	/**
	 * Rendered before every condition except the first; or() replaces it.
	 */
	private String join = "and ";

	private Restriction(String operator, Object[] values, boolean orderBy, String... fieldNames) {
		this.fieldNames = fieldNames;
		this.operator = operator;
		this.values = values;
		this.orderBy = orderBy;
	}

	/**
	 * With no values, as from isNull, the values array is empty and the restriction binds nothing.
	 */
	private static Restriction condition(String fieldName, String operator, Object... values) {
		return new Restriction(operator, values, false, fieldName);
	}

	public static Restriction eq(String fieldName, Object value) {
		return condition(fieldName, "= ?", value);
	}

	public static Restriction notEq(String fieldName, Object value) {
		return condition(fieldName, "<> ?", value);
	}

	public static Restriction ge(String fieldName, Object value) {
		return condition(fieldName, ">= ?", value);
	}

	public static Restriction gt(String fieldName, Object value) {
		return condition(fieldName, "> ?", value);
	}

	public static Restriction le(String fieldName, Object value) {
		return condition(fieldName, "<= ?", value);
	}

	public static Restriction lt(String fieldName, Object value) {
		return condition(fieldName, "< ?", value);
	}

	public static Restriction like(String fieldName, Object value) {
		return condition(fieldName, "like ?", value);
	}

	public static Restriction notLike(String fieldName, Object value) {
		return condition(fieldName, "not like ?", value);
	}

	public static Restriction in(String fieldName, Object... values) {
		// The placeholder count follows the number of values: in("id", 1, 2, 3) renders id in
		// (?,?,?).
		return condition(fieldName, "in (" + placeholders(values.length) + ")", values);
	}

	public static Restriction notIn(String fieldName, Object... values) {
		return condition(fieldName, "not in (" + placeholders(values.length) + ")", values);
	}

	public static Restriction between(String fieldName, Object from, Object to) {
		return condition(fieldName, "between ? and ?", from, to);
	}

	public static Restriction isNull(String fieldName) {
		return condition(fieldName, "is null");
	}

	public static Restriction isNotNull(String fieldName) {
		return condition(fieldName, "is not null");
	}

	public static Restriction orderByAsc(String... fieldNames) {
		return new Restriction("asc", new Object[0], true, fieldNames);
	}

	public static Restriction orderByDesc(String... fieldNames) {
		return new Restriction("desc", new Object[0], true, fieldNames);
	}

	/**
	 * The same condition, joined to the ones before it by "or" instead of "and".
	 */
	public static Restriction or(Restriction restriction) {
		// Changes the instance passed in and returns it, so any other list holding that instance
		// also sees or.
		restriction.join = "or ";
		return restriction;
	}

	private static String placeholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append(i == 0 ? "?" : ",?");
		}
		return sb.toString();
	}

	/**
	 * The first condition of a where clause carries no "and " or "or "; an order-by never does.
	 */
	public String toSqlString(boolean first) {
		StringBuilder sb = new StringBuilder();
		// orderByDesc("date", "birthday") renders order by date desc, birthday desc, with one
		// shared direction; first and join are ignored here.
		if (orderBy) {
			sb.append("order by ");
			for (int i = 0; i < fieldNames.length; i++) {
				sb.append(i == 0 ? "" : ", ").append(fieldNames[i]).append(" ").append(operator);
			}
			return sb.append(" ").toString();
		}
		if (!first) {
			sb.append(join);
		}
		// A condition uses only the first field name. The trailing space lets the next fragment be
		// appended directly.
		return sb.append(fieldNames[0]).append(" ").append(operator).append(" ").toString();
	}

	public String toSqlString() {
		// Always prefixes the join word, so it suits conditions after the first.
		return toSqlString(false);
	}

	public Object[] getValues() {
		return values;
	}
}
