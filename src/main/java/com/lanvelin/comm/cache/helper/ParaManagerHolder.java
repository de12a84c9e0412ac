package com.lanvelin.comm.cache.helper;

import com.copj.modules.utils.cache.Cache;
import com.copj.modules.utils.db.DBUtil;
import com.google.common.collect.Maps;
import com.lanvelin.entity.system.CtParaSysConfigure;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParaManagerHolder implements Cache<Long> {
	private static Logger logger = LoggerFactory.getLogger(ParaManagerHolder.class.getName());
	
 		
	/**
	 * Only rows with sfyx=1 are loaded. The text must end inside the WHERE clause because
	 * getByKey4Rep appends "and para_id=?". putStrArr2Obj reads the columns by position, so keep
	 * this order.
	 */
	private static String QUERY_SQL = "select para_id, apptype, application, parakey, paraname, paravalue1, paravalue2, paravalue3, paravalue4, ywlx, sjbh, sfyx, bz, create_user_id, create_user_name,"
			+ " create_date, create_bm, last_update_user_id, last_update_user_name, last_update_date, last_update_bm, sortno from ct_para_sys_configure"
			+ " WHERE sfyx=1";
	
	//每个JVM进程一个单例
	private static ParaManagerHolder instance = new ParaManagerHolder();//饿汉式 单例模式
	
	/**
	 * True means the cache must be (re)loaded. getInstance clears it after init and reBuildMemory
	 * sets it again. It is volatile so the unlocked check in getInstance sees the latest write.
	 */
	private  static volatile boolean FLAG = true;
	
	/**
	 * Maps para_id to its entry. It stays null until the first getInstance call.
	 */
	private static ConcurrentMap<Long, CtParaSysConfigure> map;
	
	/**
	 * Maps parakey to para_id and is case sensitive. With a duplicate parakey, the row read last
	 * wins.
	 */
	private static ConcurrentMap<String, Long> mapKRel;
	
	private ParaManagerHolder() {
		
	}
	
	//从数据库加载全部有效参数到缓存
	private void init(){
		// Both maps are filled aside and replace the cached ones only when every row is read, so
		// readers keep the old entries during a reload and a failed load throws and changes nothing.
		ConcurrentMap<Long, CtParaSysConfigure> newMap = Maps.newConcurrentMap();
		ConcurrentMap<String, Long> newMapKRel = Maps.newConcurrentMap();
		
		Connection conn = null;
		Statement sm = null;
		ResultSet rs = null;
		
		try{
			conn = DBUtil.getConnection();
			logger.debug("sql = " + QUERY_SQL);
			sm = conn.createStatement();
			rs = sm.executeQuery(QUERY_SQL);
			ResultSetMetaData rsmd = rs.getMetaData();
			
			ArrayList<String[]> al = new ArrayList<String[]>();
			String temp[] = null;
			while(rs.next()){
				temp = new String[rsmd.getColumnCount()];
				for(int n=0; n<temp.length; n++){
					temp[n]=rs.getString(n+1);
					// A SQL NULL becomes "". A null para_id or apptype then makes parseLong throw,
					// which ends the whole load.
					if(rs.wasNull()) temp[n]="";
				}
				newMapKRel.put(temp[3], Long.parseLong(temp[0]));
				al.add(temp);
			}
			
			// map is filled only after every row has been read, while mapKRel is filled row by
			// row.
			for(String[] strArr:al){
				CtParaSysConfigure para = putStrArr2Obj(strArr);
				newMap.put(para.getParaId(), para);
				
			}
			map = newMap;
			mapKRel = newMapKRel;
			
		} catch (Exception e) {
				logger.error(e.getMessage(), e);
				throw new IllegalStateException("CtParaSysConfigure cache load failed", e);
			
		}
		finally{
			DBUtil.closeQuietly(rs);
			DBUtil.closeQuietly(sm);
			DBUtil.closeConnetion(conn);
			rs=null; sm=null; conn=null;
		}
		
	}



	/**
	 * Positions 0 to 12 follow QUERY_SQL; the audit columns and sortno are not copied.
	 */
	private static CtParaSysConfigure putStrArr2Obj(String [] strArr){
		CtParaSysConfigure para = new CtParaSysConfigure();
		para.setId(strArr[0]);
		para.setParaId(Long.parseLong(strArr[0]));
		para.setApptype(Long.parseLong(strArr[1]));
		para.setApplication(strArr[2]);//应用程序
		para.setParakey(strArr[3]);//参数键值
		para.setParaname(strArr[4]);//参数名称
		para.setParavalue1(strArr[5]);
		para.setParavalue2(strArr[6]);
		para.setParavalue3(strArr[7]);
		para.setParavalue4(strArr[8]);
		para.setYwlx(strArr[9]);
		para.setSjbh(strArr[10]);
		para.setSfyx(strArr[11]);
		para.setBz(strArr[12]);
		return para;
	}
	/**
	 * 通过主键获取参数值1
	 * @param key
	 *            主键
	 * @return
	 */
	public static String getKeyValue1(Long key) {
		CtParaSysConfigure para = getByKey(key);
		if (para != null) {
			return para.getParavalue1();
		}
		return null;
	}
	/**
	 * 通过参数键值获取参数值1
	 * @param keyStr
	 *            参数键值，如cqtx
	 * @return
	 */
	public static String getKeyValue1(String keyStr) {
        CtParaSysConfigure para = getbyKey(keyStr);
		if (para != null) {
			return para.getParavalue1();
		}
		return null;
	}
	
	/**

	 * 根据主键从Map中获取对象
	 * @param key
	 *            主键值
	 * @return 系统参数信息
	 */
	public static CtParaSysConfigure getByKey(Long key) {
		getInstance();//保证初始化安全，并发时安全的单例
		return map.get(key);
	}
	/**
	 * 根据 key字符串从Map中获取对象
	 * @param keyStr
	 *            区分大小写
	 * @return CtParaSysConfigure
	 */
    public static CtParaSysConfigure getbyKey(String keyStr) {
        getInstance();
        Long keyLong = mapKRel.get(keyStr);
        if (keyLong != null) {
            return getByKey(keyLong);
        }
        return null;
    }
	/**
	 * 根据 ID重新加载对象（用于更新Map）
	 * @param key
	 *            主键值
	 * @return 系统参数信息
	 */
	public static CtParaSysConfigure getByKey4Rep(Long key) {
		Connection conn = null;
		try{
			conn = DBUtil.getConnection();
			// Opens its own connection. Null means no valid row, and only the first row is used.
			String[][] rs = DBUtil.querySql(conn, QUERY_SQL + " and para_id=? ", new Object[]{key});
			if(rs==null){
				return null;//没查到为Null
			}else{
				return putStrArr2Obj(rs[0]);
			}
			
		}catch(Exception e){
			logger.error("CtParaSysConfigure getByKey error! ",e);//加载失败返回Null
			return null;
		}finally{
			DBUtil.closeConnetion(conn);
		}
	}
	/**
	 * 取得单例对象引用
	 * @return 单例
	 */
	public static ParaManagerHolder getInstance() {
		// The first check skips the lock once loaded. The second check inside the lock ensures
		// only one thread registers and loads.
		if (FLAG) {
		    synchronized (instance) {
                logger.debug("---init CtParaSysConfigure　cache ---");
                if(FLAG){
                    CacheManager.register(CacheManager.CACHE_PARAMS,instance);
                    instance.init();
                    // init throws when the load fails, so the flag stays set and the next call loads again.
                    FLAG = false;
                }else{
                    return instance;
                }
            }
		}
		return instance;
	}



    /**
	 * Description 更新单个key
	 * @throws Exception 
	 * @args key
	 * @args action 操作 1:add 2:edit 3:del
	 * @return void
	 */

	@Override
	public void synchronize(Long key, int action) throws Exception {
		switch (action) {
		// Add falls through to edit, so both reload the row from the database.
		case 1:
			;
		case 2:
			CtParaSysConfigure ctParaSysConfigure = getByKey4Rep(key);
			CtParaSysConfigure old = map.get(key);
			// If the row is gone or sfyx is not 1, the entry leaves the cache; a changed parakey drops the old one.
			if (ctParaSysConfigure != null) {
				mapKRel.put(ctParaSysConfigure.getParakey(), ctParaSysConfigure.getParaId());
				map.put(key, ctParaSysConfigure);
			} else {
				map.remove(key);
			}
			if (old != null && (ctParaSysConfigure == null || !old.getParakey().equals(ctParaSysConfigure.getParakey()))) {
				mapKRel.remove(old.getParakey(), key);
			}
			break;
			
		case 3:
			// The cached entry is read first because mapKRel is keyed by parakey, not para_id.
			CtParaSysConfigure cached = map.get(key);
			if (cached != null) {
				mapKRel.remove(cached.getParakey());
			}
			map.remove(key);
			break;
		 

		default:
			break;
		}
		

	}

	/**
	 * Description 重置初始化全缓存
	 * 
	 * @throws Exception 
	 * @return void
	 */

	@Override
	public void reBuildMemory() throws Exception {
		// Resetting the flag makes getInstance run init again, which replaces both maps.
		ParaManagerHolder.FLAG = true;
		getInstance();

	}
}
