/*
 * When Spring hands it a web application context, copies each root dictionary from Dics into a
 * servlet context attribute. Each attribute is named dic_ plus the dictionary code and holds that
 * node's children, so pages can read them by name.
 */
package com.lanvelin.comm.util.spring;

import com.lanvelin.comm.cache.helper.Dics;
import com.lanvelin.entity.system.TreeNode;

import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.support.WebApplicationObjectSupport;

public class DicCtx extends WebApplicationObjectSupport {

    private static final Logger logger = LoggerFactory
            .getLogger(DicCtx.class);
    private static final String SPRING_CONTEXT = "springctx";

    @Override
    protected void initApplicationContext() {
        try{
            // 非Web应用上下文时抛出IllegalStateException
            getWebApplicationContext();
            logger.info("load code table (spring  beans");
            Map<String,TreeNode> map =Dics.getRootDic();
            Set<String> set =map.keySet();
            for(String key:set){
                // A root dictionary with code sex is stored under dic_sex.
                String key1 = "dic_"+map.get(key).getDicCode();
                logger.info("置入字典：{}",key1);
                getServletContext().setAttribute(key1, map.get(key).getChilds());

            }
        }catch (IllegalStateException e){
            logger.warn( "not web app application context ,can't be load "+e.getLocalizedMessage());
        }
    }
}
