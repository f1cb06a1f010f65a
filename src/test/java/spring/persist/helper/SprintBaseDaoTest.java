package spring.persist.helper;

/**
 * Inherits setUp, so even this empty test loads the full context.
 */
public class SprintBaseDaoTest extends Spring {

	public void testSelectById() {
	}

}
