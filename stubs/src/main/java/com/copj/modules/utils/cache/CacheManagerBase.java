// Stand-in for the com.copj framework (not served by any registry): only the members this project calls.
package com.copj.modules.utils.cache;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the registered caches by name, passes a change or a rebuild to the named cache, then to each
 * cluster node that the subclass names.
 */
public abstract class CacheManagerBase {

	private static final Map<String, Cache<?>> caches = new ConcurrentHashMap<String, Cache<?>>();

	public static void register(String name, Cache<?> cache) {
		caches.put(name, cache);
	}

	@SuppressWarnings("unchecked")
	public <PK> void synchronize(String name, PK key, int action) throws Exception {
		Cache<PK> cache = (Cache<PK>) caches.get(name);
		if (cache != null) {
			cache.synchronize(key, action);
		}
		List<?> nodes = getClusterNodes();
		if (nodes != null) {
			for (Object node : nodes) {
				sendHttpRequest(String.valueOf(node), name, key, action);
			}
		}
	}

	public void reBuildMemory(String name) throws Exception {
		Cache<?> cache = caches.get(name);
		if (cache != null) {
			cache.reBuildMemory();
		}
		List<?> nodes = getClusterNodes();
		if (nodes != null) {
			for (Object node : nodes) {
				sendHttpRequest(String.valueOf(node), name);
			}
		}
	}

	protected abstract List getClusterNodes();

	protected abstract void sendHttpRequest(String url, String data) throws Exception;

	protected abstract <PK> void sendHttpRequest(String url, String data, PK key, int action) throws Exception;
}
