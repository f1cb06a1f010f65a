/*
 * Checks Oracle paging by rownum. The filtered select is nested twice: the inner level keeps rows
 * up to rownum 20 and the outer level drops rn_ 10 and below, so arguments 10 and 10 yield rows 11
 * to 20.
 */
package spring.persist.helper.oracle;

import java.util.Arrays;

import junit.framework.TestCase;
import spring.persist.helper.DatabaseInformation;
import spring.persist.helper.Restriction;

public class OracleSqlGeneratorTest extends TestCase {

	public void testGetSelectPageSql() throws Exception {
		DatabaseInformation databaseInformation = DatabaseInformation.getInstance();
		OracleSqlGenerator generator = new OracleSqlGenerator(databaseInformation);
		String sql = generator.getSelectPageSql("wn_book", 10, 10,
				Arrays.asList(Restriction.eq("status", 1)));
		// The table name is prefixed with databaseInformation.getName() and a dot.
		assertEquals("select * from (select t_.*, rownum rn_ from (select * from " + databaseInformation.getName()
				+ ".wn_book where status = ? ) t_ where rownum <= 20) where rn_ > 10 ", sql);
		// getFieldName is only reached through the select list
		assertTrue(generator.getSelectSql("wn_book", Arrays.asList("id"), null)
				.startsWith("select wn_book.id from "));
	}
}
