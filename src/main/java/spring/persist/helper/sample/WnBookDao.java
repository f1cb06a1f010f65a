/*
 * Spring repository for WnBook beans in table wn_book, with methods run in transactions. The two
 * overrides supply the bean class and the table name to the generic DAO template.
 */
package spring.persist.helper.sample;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

import spring.persist.helper.AbstractDaoTemplate;
import spring.persist.helper.model.WnBook;

@Repository
@Transactional
public class WnBookDao extends AbstractDaoTemplate<WnBook> {
	@Override
	protected void setEntity() {
		clazz = WnBook.class;
	}

	@Override
	protected void setTableName() {
		tableName = "wn_book";
	}
}
