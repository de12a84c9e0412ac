/*
 * Starts the XML web context on a servlet context rooted at src/main/webapp. It then checks the
 * parameter lookups, the xb dictionary published in the servlet context, and the path that AppInit
 * reports. The second test checks that AppInit.init fails in a web context holding only that bean,
 * and that DicCtx refreshes in a context that has no servlet context.
 */
package com.lanvelin.comm;

import static org.junit.Assert.*;

import com.lanvelin.comm.cache.helper.ParaManagerHolder;
import com.lanvelin.comm.util.spring.AppInit;
import com.lanvelin.comm.util.spring.DicCtx;
import com.lanvelin.entity.system.TreeNode;

import java.io.File;
import java.util.List;

import javax.servlet.ServletException;

import org.junit.Test;
import org.springframework.beans.factory.BeanCreationException;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.support.GenericWebApplicationContext;

public class StartupTest {

	@Test
	public void startLoadsParametersAndDictionaries() {
		TestDb.reset();
		MockServletContext sc = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
		TestDb.start(sc);
		assertEquals("3", ParaManagerHolder.getKeyValue1("cqtx"));
		assertEquals("7", ParaManagerHolder.getKeyValue1(2L));
		// Row 3 has sfyx=0, so it is missing by id here and by its key 'old' below.
		assertNull(ParaManagerHolder.getKeyValue1(3L));
		assertNull(ParaManagerHolder.getKeyValue1("old"));
		assertNull(ParaManagerHolder.getKeyValue1("nokey"));
		// Keys match case-sensitively: 'cqtx' exists but 'CQTX' misses.
		assertNull(ParaManagerHolder.getKeyValue1("CQTX"));
		@SuppressWarnings("unchecked")
		List<TreeNode> xb = (List<TreeNode>) sc.getAttribute("dic_xb");
		assertEquals(2, xb.size());
		// '1' comes first because its sortno is 1 against 2, although it was inserted after '2'.
		assertEquals("1", xb.get(0).getDicCode());
		assertEquals("女", xb.get(1).getDicName());
		assertEquals(new File("src/main/webapp").getAbsolutePath(), AppInit.getPath());
	}

	@Test
	public void startFailsWithoutDataSourceAndDicCtxSkipsOutsideWeb() {
		GenericWebApplicationContext web = new GenericWebApplicationContext(new MockServletContext());
		RootBeanDefinition appInit = new RootBeanDefinition(AppInit.class);
		appInit.setInitMethodName("init");
		web.registerBeanDefinition("appInit", appInit);
		try {
			web.refresh();
			fail();
		} catch (BeanCreationException e) {
			// The refresh surfaces the init failure as a BeanCreationException whose cause chain
			// holds a ServletException.
			assertTrue(e.contains(ServletException.class));
		}
		GenericApplicationContext plain = new GenericApplicationContext();
		plain.registerBean(DicCtx.class);
		plain.refresh();
	}
}
