/*
 * Points the default data source at a missing database so that both caches fail their first load,
 * then restores it and checks that the next lookups load.
 */
package com.lanvelin.comm;

import static org.junit.Assert.*;

import com.copj.modules.utils.db.ds.DataSourceUtils;
import com.lanvelin.comm.cache.helper.Dics;
import com.lanvelin.comm.cache.helper.ParaManagerHolder;

import org.junit.Test;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/** 启动前（AppInit 未运行）按主键查询，先从数据库加载；加载失败时抛出，下次再加载 */
public class LookupByIdTest {

	@Test
	public void lookupByIdBeforeStartLoads() {
		TestDb.reset();
		DataSourceUtils.setDefDs(new DriverManagerDataSource("jdbc:mariadb://localhost:3306/nosuchdb", "root", ""));
		try {
			ParaManagerHolder.getKeyValue1(1L);
			fail();
		} catch (IllegalStateException e) {
		}
		try {
			Dics.getRootDic();
			fail();
		} catch (IllegalStateException e) {
		}
		DataSourceUtils.setDefDs(TestDb.DS);
		assertEquals("3", ParaManagerHolder.getKeyValue1(1L));
		// Only xb has a null parent, so there is one root.
		assertEquals(1, Dics.getRootDic().size());
	}
}
