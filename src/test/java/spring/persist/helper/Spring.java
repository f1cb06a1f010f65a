/*
 * Base test case that loads the Spring context from "spring-context.xml" on the classpath before
 * each test, exposes it and its "dataSource" bean to subclasses, and closes the context after each
 * test.
 */
package spring.persist.helper;

import javax.sql.DataSource;

import junit.framework.TestCase;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Spring extends TestCase {
	private final String resource = "spring-context.xml";
	protected ApplicationContext context = null;
	protected DataSource dataSource = null;
	
	@Override
	protected void setUp() throws Exception {
		context = new ClassPathXmlApplicationContext(resource);
		// Throws ClassCastException if the bean named "dataSource" is not a DataSource.
		dataSource = (DataSource)context.getBean("dataSource");
	}

	@Override
	protected void tearDown() throws Exception {
		((ClassPathXmlApplicationContext) context).close();
	}

	
}
