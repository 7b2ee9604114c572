// Stand-in for the Umeng analytics agent (not served by any registry): the analytics service is not
// rebuilt, so events, sessions and settings are accepted and dropped.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onEvent(Context context, String eventId) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void enableEncrypt(boolean enable) {
	}
}
