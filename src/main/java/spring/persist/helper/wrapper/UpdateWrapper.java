/*
 * Prepares the data for updates that set non-key columns and match rows by their primary-key
 * columns. Each wrapBean call reads every mapped property. Key values become equality
 * restrictions, and the other values go into that bean's value list. Names come from the first
 * bean only, while values and key restrictions are kept for every bean at the same index.
 * getAllValues then merges each bean's values with its key values into one parameter array.
 */
package spring.persist.helper.wrapper;

import java.beans.PropertyDescriptor;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import spring.persist.helper.PersistHelper;
import spring.persist.helper.Restriction;
import spring.persist.helper.TableInformation;

public class UpdateWrapper<T> extends AbstractWrapper<T> {

	/**
	 * Holds bean property names, not column names, for every mapped property, key or not.
	 */
	private List<String> fieldNames = new ArrayList<String>();

	/**
	 * Column names of the non-key properties, in property order, taken from the first bean.
	 */
	private List<String> pairNames = new ArrayList<String>();

	/**
	 * One list per bean, in the same order as pairNames.
	 */
	private List<List<Object>> pairValues = new ArrayList<List<Object>>();

	/**
	 * Holds the first bean's key restrictions only.
	 */
	private List<Restriction> restrictions = new ArrayList<Restriction>();

	/**
	 * One list of key restrictions per bean, at the same index as that bean's entry in pairValues.
	 */
	private List<List<Restriction>> allRestrictions = new ArrayList<List<Restriction>>();

	public UpdateWrapper(Class<T> clazz, TableInformation tableInformation)
			throws SQLException {
		super(clazz, tableInformation);
	}

	private boolean isFirst = true;

	@Override
	protected void wrapBean(T bean) throws SQLException {
		List<Object> values = new ArrayList<Object>();
		List<Restriction> trs = new ArrayList<Restriction>();
		for (int i = 0; i < propDescs.length; i++) {
			PropertyDescriptor propDesc = propDescs[i];
			String name = propDesc.getName();
			if (name.equals("class")) {
				continue;
			}
			String fieldName = tableInformation.getFieldName(name);
			if (fieldName != null) {
				if (isFirst) {
					fieldNames.add(name);
				}

				Object value = callGetter(bean, propDesc);

				if (tableInformation.getField(fieldName).isPk()) {
					trs.add(Restriction.eq(fieldName, value));
				} else {
					if (isFirst)
						pairNames.add(fieldName);
					values.add(value);
				}

			}
		}

		// The shared list keeps only the first bean's keys. Later beans' keys are kept in
		// allRestrictions.
		if (isFirst)
			restrictions.addAll(trs);

		isFirst = false;

		pairValues.add(values);
		allRestrictions.add(trs);
	}

	public List<Object[]> getAllValues() {
		List<Object[]> r = new ArrayList<Object[]>();
		for (int i = 0; i < pairValues.size(); i++) {
			List<Object> values = pairValues.get(i);
			List<Restriction> restrictions = allRestrictions.get(i);

			// Index i of pairValues and index i of allRestrictions belong to the same bean. Its
			// non-key values are passed before its key values.
			r.add(PersistHelper.valueArray(values.toArray(),
					PersistHelper.restrictionsValueArray(restrictions)));
		}
		return r;
	}

	public List<Restriction> getRestrictions() {
		return restrictions;
	}

	public List<String> getFieldNames() {
		return fieldNames;
	}

	public List<String> getPairNames() {
		return pairNames;
	}

}
