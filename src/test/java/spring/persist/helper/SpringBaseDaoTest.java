/*
 * testSelectById has no assertions, so only a setup failure can fail it.
 */
package spring.persist.helper;

/**
 * Inherits setUp, so even this empty test loads the full context.
 */
public class SpringBaseDaoTest extends Spring {

	public void testSelectById() {
	}

}
