/*
 * Runs SqlGenerator against the live data source that Spring's setUp opens. Each test loads the
 * DatabaseInformation singleton, checks that the database name is "webnovel", then asks a fresh
 * generator for delete or select SQL, with and without restrictions. Only the bare delete
 * statement is asserted; the other statements are just printed. An SQLException prints its stack
 * trace and fails the test with its message.
 */
package spring.persist.helper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * These tests need the configured database to be named "webnovel".
 */
public class SqlGeneratorTest extends Spring {

	public void testGetDeleteSql() {
		final DatabaseInformation dbInformation = DatabaseInformation.getInstance();
		try {
			// DatabaseInformation must be loaded here, before newInstance, which reads it.
			dbInformation.load(dataSource);
			String dbName = dbInformation.getName();
			assertEquals("webnovel", dbName);
			
			// With null restrictions, the statement ends right after the table name.
			String deleteSql = SqlGenerator.newInstance().getDeleteSql("wn_book", null);
			// Expects the MySQL generator's quoted, schema-qualified table name and the trailing
			// space.
			assertEquals("delete from `webnovel`.`wn_book` ", deleteSql);
			
			List<Restriction> restrictions = new ArrayList<Restriction>();
			restrictions.add(Restriction.eq("id", "1234"));
			restrictions.add(Restriction.lt("book_name", "hello"));
			restrictions.add(Restriction.or(Restriction.eq("desc", "hello")));
			
			deleteSql = SqlGenerator.newInstance().getDeleteSql("wn_book", restrictions);
			// Only printed, so the restriction SQL itself is not asserted.
			System.out.println(deleteSql);
		} catch (SQLException e) {
			e.printStackTrace();
			fail(e.toString());
		}
	}
	
	public void testGetSelectSql() {
		final DatabaseInformation dbInformation = DatabaseInformation.getInstance();
		try {
			dbInformation.load(dataSource);
			String dbName = dbInformation.getName();
			assertEquals("webnovel", dbName);
			
			// Null fields and null restrictions are passed here; the result is printed, not
			// checked.
			String sql = SqlGenerator.newInstance().getSelectSql("wn_book", null, null);
			System.out.println(sql);
			
			// These are the same three restrictions as in the delete test, so the printed clauses
			// can be compared.
			List<Restriction> restrictions = new ArrayList<Restriction>();
			restrictions.add(Restriction.eq("id", "1234"));
			restrictions.add(Restriction.lt("book_name", "hello"));
			restrictions.add(Restriction.or(Restriction.eq("desc", "hello")));
			
			sql = SqlGenerator.newInstance().getSelectSql("wn_book", null, restrictions);
			System.out.println(sql);
			
			List<String> fields = new ArrayList<String>();
			fields.add("id");
			fields.add("book_name");
			fields.add("desc");
			
			// This call reuses the restrictions above and names three columns instead of passing
			// null.
			sql = SqlGenerator.newInstance().getSelectSql("wn_book", fields, restrictions);
			System.out.println(sql);
		} catch (SQLException e) {
			e.printStackTrace();
			fail(e.toString());
		}
	}
}
