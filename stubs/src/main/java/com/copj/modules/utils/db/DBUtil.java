// Stand-in for the com.copj framework (not served by any registry): only the members this project calls.
package com.copj.modules.utils.db;

import com.copj.modules.utils.db.ds.DataSourceUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/** JDBC helpers on the default data source */
public class DBUtil {

	public static Connection getConnection() throws SQLException {
		return DataSourceUtils.getDefDs().getConnection();
	}

	/** The rows as strings, the params bound in order; null when there is no row. */
	public static String[][] querySql(Connection conn, String sql, Object[] params) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		ResultSet rs = null;
		try {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			rs = ps.executeQuery();
			int cols = rs.getMetaData().getColumnCount();
			List<String[]> rows = new ArrayList<String[]>();
			while (rs.next()) {
				String[] row = new String[cols];
				for (int n = 0; n < cols; n++) {
					row[n] = rs.getString(n + 1);
				}
				rows.add(row);
			}
			return rows.isEmpty() ? null : rows.toArray(new String[rows.size()][]);
		} finally {
			closeQuietly(rs);
			closeQuietly(ps);
		}
	}

	public static void closeQuietly(ResultSet rs) {
		try {
			if (rs != null) rs.close();
		} catch (SQLException e) {
		}
	}

	public static void closeQuietly(Statement sm) {
		try {
			if (sm != null) sm.close();
		} catch (SQLException e) {
		}
	}

	public static void closeConnetion(Connection conn) {
		try {
			if (conn != null) conn.close();
		} catch (SQLException e) {
		}
	}
}
