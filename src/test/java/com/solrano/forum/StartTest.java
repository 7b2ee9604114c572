/*
 * Starts the app against a stub server and checks three things: the splash step hands off to the
 * tab host, each tab tag maps to its screen class, and the forum tab lists topics loaded from that
 * server. The server is created in a field initializer, so it runs for each test instance, and
 * stopServer shuts it down after each test.
 */
package com.solrano.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.solrano.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * JUnit builds a new instance for every test method, so this server is already running before
	 * any activity in the test is built.
	 */
	private final StubServer server = TestSupport.startServer();

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void theSplashOpensTheTabsAndTheForumTabShowsTheServersTopics() throws Exception {
		// The Intent the splash screen fires is checked first and then used to build the tab host,
		// so the tab host gets exactly the extras the splash step set.
		Intent next = TestSupport.startApp();
		assertEquals(DefaultAct.class.getName(), next.getComponent().getClassName());
		DefaultAct tabs = Robolectric.buildActivity(DefaultAct.class, next).setup().get();
		String[][] tabScreens = { { "trade", "HomeAct" }, { "goodres", "GoodRESAct" }, { "question", "QuestionAct" },
				{ "myself", "MyselfAct" } };
		for (String[] tab : tabScreens) {
			// A tab's content is an Intent naming an activity; the inner shadow looks the spec up
			// by tag and the outer one exposes that content Intent.
			assertEquals("com.solrano.forum." + tab[1], shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag(tab[0]))
					.getContentAsIntent().getComponent().getClassName());
		}

		final HomeAct home = TestSupport.openTab(tabs, "trade");
		// The topic list loads off the main thread, so the test polls until the row is listed
		// instead of asserting as soon as the tab opens.
		TestSupport.await(new Callable<Boolean>() {
			public Boolean call() {
				return TestSupport.listed(home.listView, "S5 刷机教程");
			}
		});
		assertTrue(TestSupport.texts(home.getWindow().getDecorView()).contains("Solrano S5"));
		// the topic list is on screen with its rows laid out, and the tab bar reads its labels
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.pullRefreshList.getHeight() > 0);
		assertTrue(TestSupport.texts(home.listView).contains("S5 刷机教程"));
		// The labels are matched as one newline-separated run, so the bar must show all five in
		// this order.
		assertTrue(TestSupport.texts(tabs.getWindow().getDecorView()).contains("论坛\n好资源\n问答\n我的\n更多\n"));
	}
}
