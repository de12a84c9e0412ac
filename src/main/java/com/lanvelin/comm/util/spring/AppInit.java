/*
 * Spring-managed startup bean that prepares the data source and then loads the caches. Once the
 * context is set, init looks up the dataSource1 bean and makes it the default for DataSourceUtils.
 * It then records the web root path and loads the parameter cache and then the dictionary cache.
 * The data source and path are kept in static fields for code that holds no Spring reference.
 */
package com.lanvelin.comm.util.spring;

import com.copj.modules.utils.db.ds.DataSourceUtils;
import com.lanvelin.comm.cache.helper.Dics;
import com.lanvelin.comm.cache.helper.ParaManagerHolder;

import javax.servlet.ServletException;
import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.web.context.WebApplicationContext;

public class AppInit implements ApplicationContextAware {

    private ApplicationContext applicationContext;

    private static DataSource ds;
    private static String path;

    public void init() throws ServletException {
        Logger lg = LoggerFactory.getLogger(AppInit.class);
        try {
            ds = applicationContext.getBean("dataSource1", DataSource.class);
            DataSourceUtils.setDefDs(ds);
            if (applicationContext instanceof WebApplicationContext) {
                // Outside a web context path is never set, so getPath returns null.
                path = ((WebApplicationContext) applicationContext).getServletContext().getRealPath("/");
            }
	        // ParaManagerHolder.getInstance throws IllegalStateException when its table cannot be
	        // read; the catch wraps that in a ServletException, which fails init.
	        lg.info("系统参数信息CtParaSysConfigure cache"); ParaManagerHolder.getInstance();
	        lg.info("初始化字典信息...{}", ds); Dics.getInstance();
        } catch (Exception ex) {
            lg.error("初始化系统参数出错!", ex);
            ex.printStackTrace();
            throw new ServletException(ex);
        }
    }

    public void destroy() {
    }

    public void setApplicationContext(ApplicationContext context)
            throws BeansException {
        this.applicationContext = context;
    }

    public static DataSource getDataSource() {
        return ds;
    }

    public static String getPath() {
        return path;
    }
}
