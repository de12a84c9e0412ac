// Stand-in for the com.copj framework (not served by any registry): only the members this project calls.
package com.copj.modules.utils.db.ds;

import javax.sql.DataSource;

/** 持有默认数据源 */
public class DataSourceUtils {

	private static volatile DataSource defDs;

	public static void setDefDs(DataSource ds) {
		defDs = ds;
	}

	public static DataSource getDefDs() {
		return defDs;
	}
}
