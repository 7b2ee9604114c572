/*
 * Callback given the views-list index and the View each time a banner page becomes current.
 */
package com.solrano.mtbz.view;

import android.view.View;

public interface PageItemListener {
	public void onPageItem(int index, View view);
}
