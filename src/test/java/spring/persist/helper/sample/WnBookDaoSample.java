/*
 * Exercises the WnBook DAO from a Spring context: lookup by id, listing, update, count, paging and
 * save-or-update. It prints results and asserts the book name for one id, so it relies on rows
 * that already exist in the database.
 */
package spring.persist.helper.sample;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import spring.persist.helper.PageWrapper;
import spring.persist.helper.PersistHelper;
import spring.persist.helper.Restriction;
import spring.persist.helper.Spring;
import spring.persist.helper.model.WnBook;

public class WnBookDaoSample extends Spring {

	public void testSelect() throws SQLException {

		// The context comes from the Spring base class.
		WnBookDao dao = context.getBean(WnBookDao.class);

		WnBook book = new WnBook();

		/// 查询
		book = new WnBook();

		book.setId("4b3596b10a50448d8f2a67d7dad4cfd6");

		WnBook result = dao.selectById(book);
		System.out.println(PersistHelper.beanToMap(result));
		assertEquals("霸王别姬", result.getBookName());

		System.out.println("--------------------------1");

		/// 查询
		book = new WnBook();

		// Passes an example bean with no properties set.
		List<WnBook> list = dao.select(book);
		for (WnBook t : list) {
			System.out.println(PersistHelper.beanToMap(t));
		}

		/// 修改
		book = new WnBook();

		book.setId("1");

		// Loads the stored row, so the bean holds its current values before two fields are
		// changed.
		book = dao.selectById(book);
		book.setClickTimes(1000);
		book.setCreateTime(new Date());

		dao.update(book);

		System.out.println("--------------------------2");

		/// 查询
		book = new WnBook();
		list = dao.select(book);

		for (WnBook t : list) {
			System.out.println(PersistHelper.beanToMap(t));
		}

		System.out.println("--------------------------3");

		/// 查询总数
		int count = dao.queryCount(new ArrayList<Restriction>());
		System.out.println(count);

		System.out.println("--------------------------4");

		/// 分页查询
		PageWrapper<WnBook> pageWrapper = dao.selectPage(1, 2, new WnBook());
		System.out.println(pageWrapper.getTotalNo() + ", "
				+ pageWrapper.getTotalPageNo());
		list = pageWrapper.getPageResult();
		for (WnBook t : list) {
			System.out.println(PersistHelper.beanToMap(t));
		}

		System.out.println("--------------------------5");

		/// 添加或更新
		book = new WnBook();
		book.setId("1");
		// Loads the row again before save-or-update, so the id is set along with the current
		// values.
		book = dao.selectById(book);

		book.setClickTimes(10000);
		book.setStatus(1);
		book.setUpdateTime(new Date());

		dao.saveOrUpdate(book);
	}

}
