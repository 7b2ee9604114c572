/*
 * Calls HttpHelper.fetchJson directly, once with the stub server running and once after it has
 * stopped, and checks the bean's errortype and message each time.
 */
package com.solrano.mtbz.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solrano.TestSupport;
import com.solrano.common.config.AppConfig;
import com.solrano.mtbz.net.bean.ClientListJsonBean;

import org.junit.Test;

import stubserver.StubServer;

public class HttpHelperTest {

	@Test
	public void fetchJsonReachesTheConfiguredServerAndFillsTheBean() {
		StubServer server = TestSupport.startServer();
		try {
			ClientListJsonBean bean = HttpHelper.fetchJson("http://fbbs.example/forjson/clientlist.aspx", "",
					new ClientListJsonBean());
			assertEquals(0, bean.errortype);
			assertFalse(bean.clientlist.isEmpty());
		} finally {
			server.stop();
		}
	}

	@Test
	public void refusedConnectionGivesErrortypeOneWithAMessage() {
		StubServer server = TestSupport.startServer();
		// Stopping the server before the request makes the connection fail, which fetchJson
		// reports in the bean as errortype 1 with a message instead of by throwing.
		server.stop();
		ClientListJsonBean bean = HttpHelper.fetchJson("http://fbbs.example/forjson/clientlist.aspx", "",
				new ClientListJsonBean());
		assertEquals(1, bean.errortype);
		assertTrue(bean.msg.length() > 0);
		// This class has no @After, so the static server address is cleared here for the tests
		// that follow.
		AppConfig.serverAddress = null;
	}
}
