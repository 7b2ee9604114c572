/*
 * Builds LinearLayout parameters from a width and height, given in pixels or as the MATCH_PARENT
 * and WRAP_CONTENT constants.
 */
package com.solrano.common.util;

import android.widget.LinearLayout;

public class LayoutParamsHelper {

	public static LinearLayout.LayoutParams create(int width, int height) {
		return new LinearLayout.LayoutParams(width, height);
	}
}
