/*
 * Builds equality restrictions from a bean used as a query example. Each mapped property with a
 * non-null value becomes a fieldName = value restriction.
 */
package spring.persist.helper.wrapper;

import java.beans.PropertyDescriptor;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import spring.persist.helper.Restriction;
import spring.persist.helper.TableInformation;

public class SelectWrapper<T> extends AbstractWrapper<T> {

	private List<Restriction> restrictions = new ArrayList<Restriction>();

	/**
	 * When true, only primary-key properties give restrictions, so other filled properties are
	 * ignored in a lookup by id.
	 */
	private boolean selectId;

	public SelectWrapper(Class<T> clazz, TableInformation tableInformation,
			boolean selectId) throws SQLException {
		super(clazz, tableInformation);
		this.selectId = selectId;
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
				// With selectId false, a bean that has only bookName set gives one restriction. A
				// bean with nothing set gives an empty list.
				if (selectId == false || tableInformation.getField(fieldName).isPk()) {
					// Unset (null) properties add no condition.
					if (value != null) {
						restrictions.add(Restriction.eq(fieldName, value));
					}
				}
			}
		}

	}

	public List<Restriction> getRestrictions() {
		return restrictions;
	}

}
