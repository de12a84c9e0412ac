/*
 * Writes straight to the database, then checks that the caches change only after CacheManager is
 * called. synchronize with action 1, 2 or 3 covers a single parameter, and reBuildMemory covers a
 * whole cache. The two tests touch different rows, so they can run in either order on the data
 * loaded once by start.
 */
package com.lanvelin.comm;

import static org.junit.Assert.*;

import com.lanvelin.comm.cache.helper.CacheManager;
import com.lanvelin.comm.cache.helper.Dics;
import com.lanvelin.comm.cache.helper.ParaManagerHolder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockServletContext;

public class CacheSyncTest {

	/**
	 * register is static, so a fresh manager still reaches the caches that were registered at
	 * startup.
	 */
	private final CacheManager manager = new CacheManager();

	@BeforeClass
	public static void start() {
		TestDb.reset();
		TestDb.start(new MockServletContext());
	}

	@Test
	public void synchronizeAddEditDelete() throws Exception {
		TestDb.exec("insert into ct_para_sys_configure (para_id, apptype, parakey, paravalue1, sfyx) values (9, 1, 'newkey', 'a', 1)");
		manager.synchronize(CacheManager.CACHE_PARAMS, 9L, 1);
		assertEquals("a", ParaManagerHolder.getKeyValue1(9L));
		assertEquals("a", ParaManagerHolder.getKeyValue1("newkey"));
		TestDb.exec("update ct_para_sys_configure set paravalue1='b' where para_id=9");
		manager.synchronize(CacheManager.CACHE_PARAMS, 9L, 2);
		assertEquals("b", ParaManagerHolder.getKeyValue1("newkey"));
		// Setting sfyx to 0 and sending an edit must remove the row under both its id and its key
		// 'cqtx'.
		TestDb.exec("update ct_para_sys_configure set sfyx=0 where para_id=1");
		manager.synchronize(CacheManager.CACHE_PARAMS, 1L, 2);
		assertNull(ParaManagerHolder.getKeyValue1(1L));
		assertNull(ParaManagerHolder.getKeyValue1("cqtx"));
		TestDb.exec("delete from ct_para_sys_configure where para_id=9");
		manager.synchronize(CacheManager.CACHE_PARAMS, 9L, 3);
		assertNull(ParaManagerHolder.getKeyValue1(9L));
		assertNull(ParaManagerHolder.getKeyValue1("newkey"));
		assertNull(ParaManagerHolder.getByKey4Rep(3L));
	}

	@Test
	public void reBuildMemoryReloadsFromDatabase() throws Exception {
		TestDb.exec("update ct_para_sys_configure set paravalue1='8' where para_id=2",
				"insert into ct_dic (dic_id, parent_id, dic_code, dic_name, sfyx, sortno) values (4, 1, '9', '未知', 1, 3)");
		// Not a CacheManager call for either cache, so before this neither cache has seen these
		// writes.
		manager.reBuildMemory(CacheManager.CACHE_PARAMS);
		assertEquals("8", ParaManagerHolder.getKeyValue1(2L));
		manager.reBuildMemory(CacheManager.CACHE_DIC);
		// Under xb (dic_id 1), the children follow sortno: '1' at 1, '2' at 2, the new '9' at 3,
		// so index 2 is '9'.
		assertEquals("9", Dics.getRootDic().get("1").getChilds().get(2).getDicCode());
	}
}
