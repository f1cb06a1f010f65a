/*
 * Adds no Oracle type names; only the inherited setup runs.
 */
package spring.persist.helper.oracle;

import spring.persist.helper.DataType;

public class OracleDataType extends DataType {

	@Override
	public void init() {
		super.init();
	}

}
