/*
 * Sets a tenant id on the test thread, reads it back there and from a fresh single-thread
 * executor, then clears it in finally; only the setting thread sees its own value, and the
 * configured "1" shows up elsewhere and after clearing.
 */
package com.bratazo.common.mycat;

import static org.junit.Assert.assertEquals;

import com.bratazo.modules.sys.utils.Global;

import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

import org.junit.Test;

/**
 * The tenant id: a thread's own, else the mycat.tenantId setting.
 */
public class LoginTest {

	@Test
	public void eachThreadKeepsItsOwnTenantAndFallsBackToTheSetting() throws Exception {
		assertEquals("1", Global.getConfig("mycat.tenantId"));
		Login.setTenantId("t-own");
		try {
			assertEquals("t-own", Login.getTenantId());
			ExecutorService other = Executors.newSingleThreadExecutor();
			// The pool's thread never had an id set, so it must get the setting.
			assertEquals("1", other.submit(Login::getTenantId).get());
			other.shutdown();
		} finally {
			Login.clearTenantId();
		}
		assertEquals("1", Login.getTenantId());
	}
}
