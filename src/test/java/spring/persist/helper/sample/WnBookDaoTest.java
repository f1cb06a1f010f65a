/*
 * Runs each WnBookDao operation using the DAO and JdbcTemplate from the context that the inherited
 * setUp provides. It then reads the table back through plain JdbcTemplate queries, not through the
 * DAO, so the checks don't depend on the DAO's own reads. Several tests insert id 2, and the
 * counts assume exactly two seeded rows, so every test relies on starting from those rows.
 */
package spring.persist.helper.sample;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;

import spring.persist.helper.AbstractDaoTemplate;
import spring.persist.helper.NameValuePair;
import spring.persist.helper.PageWrapper;
import spring.persist.helper.Restriction;
import spring.persist.helper.Spring;
import spring.persist.helper.model.WnBook;

/**
 * Each job of WnBookDao on the two rows of schema.sql, "1" and "4b3596b10a50448d8f2a67d7dad4cfd6",
 * read back with plain SQL.
 */
public class WnBookDaoTest extends Spring {
	/**
	 * The seeded row whose book_name is 霸王别姬; the other seeded row has id 1 and book_name 1.
	 */
	private static final String ID = "4b3596b10a50448d8f2a67d7dad4cfd6";
	private WnBookDao dao;
	private JdbcTemplate jdbcTemplate;

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		dao = context.getBean(WnBookDao.class);
		jdbcTemplate = context.getBean(JdbcTemplate.class);
	}

	private static WnBook book(String id, String bookName) {
		WnBook book = new WnBook();
		book.setId(id);
		book.setBookName(bookName);
		return book;
	}

	private String bookName(String id) {
		List<String> names = jdbcTemplate.queryForList("select book_name from wn_book where id = ?", String.class, id);
		// Null when no row has the id, which lets the delete tests assert that a row is gone.
		return names.isEmpty() ? null : names.get(0);
	}

	public void testSave() throws SQLException {
		dao.save(book("2", "新书"));
		assertEquals("新书", bookName("2"));
	}

	public void testSaveBatch() throws SQLException {
		dao.saveBatch(Arrays.asList(book("2", "b2"), book("3", "b3")));
		assertEquals("b2", bookName("2"));
		assertEquals("b3", bookName("3"));
	}

	public void testSaveRestrictions() throws SQLException {
		// Each eq here supplies a column and its value for the new row, as the reads below
		// confirm.
		dao.save(Arrays.asList(Restriction.eq("id", "2"), Restriction.eq("book_name", "b2"),
				Restriction.eq("click_times", 5), Restriction.eq("status", 1),
				Restriction.eq("create_time", new Date()), Restriction.eq("update_time", null)));
		assertEquals("b2", bookName("2"));
		assertEquals(5, jdbcTemplate.queryForInt("select click_times from wn_book where id = '2'"));
	}

	public void testUpdate() throws SQLException {
		dao.update(book("1", "改名"));
		assertEquals("改名", bookName("1"));
		// The other row keeps its name, so the update touched only id 1.
		assertEquals("霸王别姬", bookName(ID));
	}

	public void testUpdateBatch() throws SQLException {
		dao.updateBatch(Arrays.asList(book("1", "b1"), book(ID, "b2")));
		assertEquals("b1", bookName("1"));
		assertEquals("b2", bookName(ID));
	}

	public void testUpdatePairs() throws SQLException {
		dao.update(Arrays.asList(new NameValuePair("book_name", "b1")), Arrays.asList(Restriction.eq("id", "1")));
		assertEquals("b1", bookName("1"));
		assertEquals("霸王别姬", bookName(ID));
	}

	public void testUpdateWithoutPrimaryKeyIsRefused() throws SQLException {
		// An inline DAO pointed at wn_no_pk through the setEntity and setTableName hooks. It gets
		// no context wiring, so its JdbcTemplate is set by hand.
		AbstractDaoTemplate<WnBook> noPkDao = new AbstractDaoTemplate<WnBook>() {
			@Override
			protected void setEntity() {
				clazz = WnBook.class;
			}

			@Override
			protected void setTableName() {
				tableName = "wn_no_pk";
			}
		};
		noPkDao.setJdbcTemplate(jdbcTemplate);
		try {
			noPkDao.update(book("1", "b1"));
			fail("a table without a primary key must refuse update(bean)");
		} catch (SQLException e) {
			// Row 1 of wn_book still has its seeded book_name.
			assertEquals("1", bookName("1"));
		}
	}

	public void testSaveOrUpdate() throws SQLException {
		// Id 2 does not exist yet and id 1 does, so one call inserts and the other updates.
		dao.saveOrUpdate(book("2", "新书"));
		dao.saveOrUpdate(book("1", "改名"));
		assertEquals("新书", bookName("2"));
		assertEquals("改名", bookName("1"));
	}

	public void testDelete() throws SQLException {
		dao.delete(book("1", null));
		assertNull(bookName("1"));
		assertEquals("霸王别姬", bookName(ID));
	}

	public void testDeleteRestrictions() throws SQLException {
		// Only 霸王别姬 matches 霸王%, so row 1 survives.
		dao.delete(Arrays.asList(Restriction.like("book_name", "霸王%")));
		assertNull(bookName(ID));
		assertEquals("1", bookName("1"));
	}

	public void testSelectById() throws SQLException {
		assertEquals("霸王别姬", dao.selectById(book(ID, null)).getBookName());
		assertEquals("霸王别姬", dao.selectById(Arrays.asList(Restriction.eq("id", ID))).getBookName());
	}

	public void testSelect() throws SQLException {
		// The bean's null id adds no condition, since exactly one row comes back for the name
		// alone.
		List<WnBook> books = dao.select(book(null, "霸王别姬"));
		assertEquals(1, books.size());
		assertEquals(ID, books.get(0).getId());
		books = dao.select(Arrays.asList(Restriction.notEq("id", ID)));
		assertEquals(1, books.size());
		assertEquals("1", books.get(0).getId());
	}

	public void testSelectRange() throws SQLException {
		// Ordered by id, 1 sorts before the other id, so starting at index 1 leaves only ID.
		List<WnBook> books = dao.select(1, 5, Arrays.asList(Restriction.isNotNull("id"), Restriction.orderByAsc("id")));
		assertEquals(1, books.size());
		assertEquals(ID, books.get(0).getId());
		// An empty bean matches every row, and a count of 1 caps the result.
		assertEquals(1, dao.select(0, 1, new WnBook()).size());
	}

	public void testQueryCount() throws SQLException {
		// Id 9 matches nothing, so three values count two rows.
		assertEquals(2, dao.queryCount(Arrays.asList(Restriction.in("id", "1", ID, "9"))));
		assertEquals(1, dao.queryCount(book("1", null)));
	}

	public void testSelectPage() throws SQLException {
		dao.save(book("2", "b2"));
		// With the added row there are 3 rows: (3 + 2 - 1) / 2 = 2 pages. Page 2 starts at offset
		// (2 - 1) * 2 = 2, so it holds only the third row.
		PageWrapper<WnBook> page = dao.selectPage(2, 2, new WnBook());
		assertEquals(3, page.getTotalNo());
		assertEquals(2, page.getTotalPageNo());
		assertEquals(1, page.getPageResult().size());
	}
}
