/*
 * Each assertion feeds restrictions to MysqlSqlGenerator's getRestrictionSql, built on the
 * DatabaseInformation instance. It compares the exact text, trailing spaces included.
 */
package spring.persist.helper;

import java.util.Arrays;

import junit.framework.TestCase;
import spring.persist.helper.mysql.MysqlSqlGenerator;

/**
 * The where clause that getRestrictionSql builds; values appear only as placeholders.
 */
public class RestrictionSqlTest extends TestCase {

	private String sql(Restriction... restrictions) throws Exception {
		return new MysqlSqlGenerator(DatabaseInformation.getInstance()).getRestrictionSql(Arrays.asList(restrictions));
	}

	public void testGetRestrictionSql() throws Exception {
		// or() changes only the connector before desc, and the first condition has no connector.
		assertEquals("where id = ? and book_name < ? or desc = ? ", sql(Restriction.eq("id", "1234"),
				Restriction.lt("book_name", "hello"), Restriction.or(Restriction.eq("desc", "hello"))));
		// The order-by follows the conditions with no and before it.
		assertEquals("where id in (?,?,?) and id not like ? and id between ? and ? and id is null "
				+ "order by date desc, birthday desc ", sql(Restriction.in("id", 1, 2, 3), Restriction.notLike("id", "a"),
				Restriction.between("id", 1, 9), Restriction.isNull("id"), Restriction.orderByDesc("date", "birthday")));
		// No restrictions give no where keyword at all.
		assertEquals("", sql());
	}
}
