package spring.persist.helper.mysql;

import java.util.Date;

import junit.framework.TestCase;

public class MysqlDialectTest extends TestCase {

	public void testGetJavaType() {
		MysqlDataType dataType = new MysqlDataType();
		dataType.init();
		assertEquals(String.class, dataType.getJavaType("VARCHAR"));
		assertEquals(Date.class, dataType.getJavaType("datetime"));
		assertNull(dataType.getJavaType("geometry"));
	}

	public void testKeywords() {
		MysqlKeywords keywords = new MysqlKeywords();
		// the base list and MySQL's own
		assertTrue(keywords.words.contains("select"));
		assertTrue(keywords.words.contains("xor"));
		assertFalse(keywords.words.contains("book_name"));
	}
}
