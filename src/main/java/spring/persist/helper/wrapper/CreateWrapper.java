/*
 * Collects values for a batch insert. Each wrapBean call reads every bean property that maps to a
 * table column and stores one value array. Column names are recorded only from the first bean, so
 * every array lines up by position with getFieldNames.
 */
package spring.persist.helper.wrapper;

import java.beans.PropertyDescriptor;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import spring.persist.helper.TableInformation;

public class CreateWrapper<T> extends AbstractWrapper<T> {

	private List<Object[]> allValues = new ArrayList<Object[]>();

	private List<String> fieldNames = new ArrayList<String>();

	public CreateWrapper(Class<T> clazz, TableInformation tableInformation)
			throws SQLException {
		super(clazz, tableInformation);
	}

	/**
	 * Turns false after the first wrapBean call, so later beans add values but no names.
	 */
	private boolean isFirst = true;

	@Override
	protected void wrapBean(T bean) throws SQLException {
		List<Object> values = new ArrayList<Object>();
		for (int i = 0; i < propDescs.length; i++) {
			PropertyDescriptor propDesc = propDescs[i];
			String name = propDesc.getName();
			// Every bean has a class property from getClass, and it is never a column.
			if (name.equals("class")) {
				continue;
			}
			String fieldName = tableInformation.getFieldName(name);

			// A null field name means the property has no column, and it is skipped. A null value
			// is still added, which keeps the array length equal to the name count.
			if (fieldName != null) {
				if (isFirst) {
					fieldNames.add(fieldName);
				}

				Object value = callGetter(bean, propDesc);

				values.add(value);
			}
		}
		isFirst = false;

		allValues.add(values.toArray());

	}

	public List<Object[]> getAllValues() {
		return allValues;
	}

	public List<String> getFieldNames() {
		return fieldNames;
	}

}
