/*
 * Turns the primary-key property values of each wrapped bean into equality restrictions.
 * Restrictions from all beans are gathered in one shared list.
 */
package spring.persist.helper.wrapper;

import java.beans.PropertyDescriptor;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import spring.persist.helper.Restriction;
import spring.persist.helper.TableInformation;

public class DeleteWrapper<T> extends AbstractWrapper<T> {

	/**
	 * Grows across every wrapBean call and is never cleared here.
	 */
	private List<Restriction> restrictions = new ArrayList<Restriction>();

	public DeleteWrapper(Class<T> clazz, TableInformation tableInformation)
			throws SQLException {
		super(clazz, tableInformation);
	}

	@Override
	protected void wrapBean(T bean) throws SQLException {
		for (int i = 0; i < propDescs.length; i++) {
			PropertyDescriptor propDesc = propDescs[i];
			String name = propDesc.getName();
			if (name.equals("class")) {
				continue;
			}
			String fieldName = tableInformation.getFieldName(name);
			if (fieldName != null) {
				Object value = callGetter(bean, propDesc);
				// Only primary-key columns give a restriction. The key value is added even when it
				// is null.
				if (tableInformation.getField(fieldName).isPk()) {
					restrictions.add(Restriction.eq(fieldName, value));
				}
			}
		}

	}

	public List<Restriction> getRestrictions() {
		return restrictions;
	}

}
