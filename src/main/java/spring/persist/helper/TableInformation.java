/*
 * Describes one table's columns in several views: the list in the order they were added, a lookup
 * by column name, a lookup from camel-case property name to column name, and the primary-key
 * subset. addFieldInformation fills all of these at once, and SQL generation reads the ordered
 * list.
 */
package spring.persist.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TableInformation {
	private String name;
	private List<FieldInformation> pkList = new ArrayList<FieldInformation>();
	
	private List<FieldInformation> fieldList = new ArrayList<FieldInformation>();
	/**
	 * A duplicate column name replaces the map entry, while the list keeps both entries.
	 */
	private Map<String, FieldInformation> fieldMap = new HashMap<String, FieldInformation>();
	/**
	 * Insertion-ordered; keys are lower camel case, e.g. column "ABCD_hef" is found under
	 * "aBCDHef".
	 */
	private Map<String, String> propertyMap = new LinkedHashMap<String, String>();
	
	public TableInformation(String name){
		this.name = name;
	}
	
	public void addFieldInformation(FieldInformation fieldInformation){
		fieldList.add(fieldInformation);
		
		String fieldName = fieldInformation.getFieldName();
		
		fieldMap.put(fieldName, fieldInformation);
		// A column name starting with a digit makes this conversion throw IllegalArgumentException
		// after the list and name map have already been updated.
		propertyMap.put(PersistHelper.toLowerCamelCase(fieldName), fieldName);
		
		if(fieldInformation.isPk())
			pkList.add(fieldInformation);
	}
	
	@Override
	public String toString(){
		return new StringBuilder("table name: ").append(name).append(", field list: ").append(fieldList.toString()).toString();
	}
	
	public boolean hasPk(){
		if(pkList.size() > 0)
			return true;
		return false;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Returns the live list, so changes by callers alter this table's state.
	 */
	public List<FieldInformation> getPkList() {
		return pkList;
	}

	public List<FieldInformation> getFieldList() {
		return fieldList;
	}
	
	public FieldInformation getField(String fieldName) {
		return fieldMap.get(fieldName);
	}
	
	/**
	 * Returns null when no column maps to the property name.
	 */
	public String getFieldName(String propertyName){
		return propertyMap.get(propertyName);
	}
}
