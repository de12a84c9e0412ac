/*
 * Holds the cache keys for the parameter and dictionary tables and fills in the cluster hooks of
 * CacheManagerBase, through which ParaManagerHolder registers its cache.
 */
package com.lanvelin.comm.cache.helper;

import com.copj.modules.utils.cache.CacheManagerBase;

import java.util.List;

public class CacheManager extends CacheManagerBase {
	
	/** 配置表 */
	public final static String CACHE_PARAMS="base.common.PARAM";
    /** 字典表 */
    public final static String CACHE_DIC = "base.common.DIC";
	
	@Override
	protected List getClusterNodes() {
		// No cluster node list is supplied here.
		return null;
	}
	
	@Override
	protected void sendHttpRequest(String url, String data) throws Exception {
		 
	}

	@Override
	protected <PK> void sendHttpRequest(String url, String data, PK key, int action) throws Exception {
		
	}

}
