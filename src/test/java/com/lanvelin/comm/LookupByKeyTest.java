/*
 * Sets only the data source and starts no application context, then checks that a lookup by key
 * loads the parameter cache on its own.
 */
package com.lanvelin.comm;

import static org.junit.Assert.assertEquals;

import com.copj.modules.utils.db.ds.DataSourceUtils;
import com.lanvelin.comm.cache.helper.ParaManagerHolder;

import org.junit.Test;

/** 启动前（AppInit 未运行）按参数键值查询，先从数据库加载 */
public class LookupByKeyTest {

	@Test
	public void lookupByKeyBeforeStartLoads() {
		TestDb.reset();
		DataSourceUtils.setDefDs(TestDb.DS);
		assertEquals("3", ParaManagerHolder.getKeyValue1("cqtx"));
	}
}
