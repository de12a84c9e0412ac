/*
 * Shared fixture for the tests. reset recreates the schema from schema.sql and reloads fixed rows,
 * exec runs statements as one JDBC batch, and start refreshes applicationContext.xml as a web
 * context on the given servlet context.
 */
package com.lanvelin.comm;

import javax.servlet.ServletContext;
import javax.sql.DataSource;

import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.web.context.support.XmlWebApplicationContext;

/** 测试数据：MariaDB test 库；按 Jetty 的方式启动应用上下文 */
public class TestDb {

	/**
	 * Fixed connection to the local test database. LookupByIdTest also sets it as the default data
	 * source after its failing case.
	 */
	static final DataSource DS = new DriverManagerDataSource("jdbc:mariadb://localhost:3306/test", "root", "");

	/** Two valid parameters, one with sfyx=0, and the dictionary xb whose entries are inserted out of sortno order. */
	static void reset() {
		new ResourceDatabasePopulator(new ClassPathResource("schema.sql")).execute(DS);
		// Runs after the schema script and empties both tables, so every test starts from exactly
		// these rows.
		exec("delete from ct_para_sys_configure", "delete from ct_dic",
				"insert into ct_para_sys_configure (para_id, apptype, parakey, paravalue1, sfyx) values (1, 1, 'cqtx', '3', 1), (2, 1, 'ts', '7', 1), (3, 1, 'old', 'x', 0)",
				"insert into ct_dic (dic_id, parent_id, dic_code, dic_name, sfyx, sortno) values (1, null, 'xb', '性别', 1, 1), (3, 1, '2', '女', 1, 2), (2, 1, '1', '男', 1, 1)");
	}

	static void exec(String... sql) {
		// One batch per call. If any statement fails, Spring throws a DataAccessException.
		new JdbcTemplate(DS).batchUpdate(sql);
	}

	static XmlWebApplicationContext start(ServletContext sc) {
		XmlWebApplicationContext ctx = new XmlWebApplicationContext();
		ctx.setServletContext(sc);
		ctx.setConfigLocation("classpath:applicationContext.xml");
		// Refresh creates the beans, so any startup bean in the XML runs here. The context is
		// returned open and is never closed by the tests.
		ctx.refresh();
		return ctx;
	}
}
