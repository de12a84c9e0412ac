/*
 * Caches the valid ct_dic rows as a forest of TreeNode in one eagerly created singleton, loaded on
 * the first getInstance or getRootDic call and reloaded whole whenever CacheManager passes a
 * change or a rebuild. A volatile flag drives double-checked loading under a lock on the instance.
 * If a load fails, the flag stays set, so the next call tries again.
 */
package com.lanvelin.comm.cache.helper;

import com.copj.modules.utils.cache.Cache;
import com.copj.modules.utils.db.DBUtil;
import com.google.common.collect.Maps;
import com.lanvelin.entity.system.TreeNode;

import java.sql.Connection;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Dics implements Cache<Long> {
	private static Logger logger = LoggerFactory.getLogger(Dics.class.getName());

	//有效字典，按 sortno 排序，子节点按此顺序挂到父节点
	private static String QUERY_SQL = "select dic_id, parent_id, dic_code, dic_name from ct_dic where sfyx=1 order by sortno";

	//每个JVM进程一个单例
	private static Dics instance = new Dics();//饿汉式 单例模式

	private static volatile boolean FLAG = true;

	//根节点 dic_id -> 字典
	private static Map<String, TreeNode> rootDic;

	private Dics() {

	}

	//从数据库加载全部有效字典到缓存
	private void init() {
		// Keeps roots in query order, so dictionaries come out in sortno order too.
		Map<String, TreeNode> roots = Maps.newLinkedHashMap();
		Connection conn = null;
		try {
			conn = DBUtil.getConnection();
			String[][] rows = DBUtil.querySql(conn, QUERY_SQL, new Object[0]);
			Map<String, TreeNode> nodes = Maps.newHashMap();
			// The first pass makes every node before any is linked, so a child can attach to a
			// parent that comes later in sortno order. A null result (no rows) leaves roots empty.
			for (int i = 0; rows != null && i < rows.length; i++) {
				nodes.put(rows[i][0], new TreeNode(rows[i][2], rows[i][3]));
			}
			for (int i = 0; rows != null && i < rows.length; i++) {
				TreeNode node = nodes.get(rows[i][0]);
				if (rows[i][1] == null) {
					roots.put(rows[i][0], node);
				} else if (nodes.containsKey(rows[i][1])) {
					nodes.get(rows[i][1]).getChilds().add(node);
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new IllegalStateException("Dics cache load failed", e);
		} finally {
			DBUtil.closeConnetion(conn);
		}
		// Swapped in only after a full build, so a failed reload keeps the previous map.
		rootDic = roots;
	}

	/**
	 * 取得单例对象引用
	 * @return 单例
	 */
	public static Dics getInstance() {
		if (FLAG) {
			synchronized (instance) {
				if (FLAG) {
					logger.debug("---init Dics cache ---");
					CacheManager.register(CacheManager.CACHE_DIC, instance);
					instance.init();
					FLAG = false;
				}
			}
		}
		return instance;
	}

	/**
	 * 根字典，键为根节点的 dic_id
	 */
	public static Map<String, TreeNode> getRootDic() {
		getInstance();
		return rootDic;
	}

	@Override
	public void synchronize(Long key, int action) throws Exception {
		// The key and action are ignored: any change reloads the whole table.
		reBuildMemory();
	}

	@Override
	public void reBuildMemory() throws Exception {
		FLAG = true;
		getInstance();
	}
}
