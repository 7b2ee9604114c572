package com.solrano;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solrano.common.config.AppConfig;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Shared set-up: the replacement server on loopback, with the app's server setting pointed at it. */
public class TestSupport {

	public static StubServer startServer() {
		StubServer server = StubServer.start(0);
		AppConfig.serverAddress = server.address();
		return server;
	}

	/** Runs the main looper until the condition holds (background tasks post their results to it). */
	public static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}
}
