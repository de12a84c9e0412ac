// Stand-in for the com.copj framework (not served by any registry): only the members this project calls.
package com.copj.modules.utils.cache;

/** 一个可按主键同步、可整体重建的缓存 */
public interface Cache<PK> {

	/** action 1:add 2:edit 3:del */
	void synchronize(PK key, int action) throws Exception;

	void reBuildMemory() throws Exception;
}
