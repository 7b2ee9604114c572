// Stand-in for Baidu's map SDK initializer (not served by any registry): the map service is not
// rebuilt, so initialising it does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
