/*
 * Subclasses decide in wrapBean what wrapping a bean means. The descriptors and tableInformation
 * are shared by every call, and every reflection failure comes out as SQLException.
 */
package spring.persist.helper.wrapper;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.sql.SQLException;
import java.util.List;

import spring.persist.helper.TableInformation;

/**
 * Base of the wrappers: reads the bean class's properties once, then wraps each bean in turn.
 */
public abstract class AbstractWrapper<T> {

	/**
	 * Taken straight from the Introspector, so the class property from getClass is included.
	 */
	protected PropertyDescriptor[] propDescs;

	protected TableInformation tableInformation;

	public AbstractWrapper(Class<T> clazz, TableInformation tableInformation)
			throws SQLException {
		this.tableInformation = tableInformation;
		try {
			propDescs = Introspector.getBeanInfo(clazz).getPropertyDescriptors();
		} catch (IntrospectionException e) {
			throw new SQLException("读取 [ " + clazz.getName() + " ] 的属性失败", e);
		}
	}

	public void wrapBeans(List<T> beans) throws SQLException {
		// Stops at the first failing bean; the beans before it stay wrapped.
		for (T bean : beans) {
			wrapBean(bean);
		}
	}

	protected abstract void wrapBean(T bean) throws SQLException;

	protected Object callGetter(T bean, PropertyDescriptor propDesc)
			throws SQLException {
		try {
			// A property without a getter has no read method. The resulting NullPointerException
			// is caught and rethrown as SQLException, like any other invoke failure.
			return propDesc.getReadMethod().invoke(bean);
		} catch (Exception e) {
			throw new SQLException("读取属性 [ " + propDesc.getName() + " ] 失败", e);
		}
	}
}
