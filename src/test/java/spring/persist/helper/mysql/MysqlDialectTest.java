/*
 * Checks that MysqlDataType maps database type names, in upper or lower case, to Java classes and
 * returns null for an unmapped name. Also checks that MysqlKeywords.words tells reserved words
 * apart from column names.
 */
package spring.persist.helper.mysql;

import java.util.Date;

import junit.framework.TestCase;
import spring.persist.helper.DataType;

public class MysqlDialectTest extends TestCase {

	public void testGetJavaType() {
		MysqlDataType dataType = new MysqlDataType();
		// init runs before any lookup, for both type objects.
		dataType.init();
		assertEquals(String.class, dataType.getJavaType("VARCHAR"));
		assertEquals(Date.class, dataType.getJavaType("datetime"));
		assertNull(dataType.getJavaType("geometry"));
		assertEquals(byte[].class, dataType.getJavaType("longblob"));
		// the base mappings, which the Oracle type uses as they are
		DataType base = new DataType();
		base.init();
		assertEquals(byte[].class, base.getJavaType("longblob"));
	}

	public void testKeywords() {
		MysqlKeywords keywords = new MysqlKeywords();
		// the base list and MySQL's own
		assertTrue(keywords.words.contains("select"));
		assertTrue(keywords.words.contains("xor"));
		assertFalse(keywords.words.contains("book_name"));
	}
}
