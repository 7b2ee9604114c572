/*
 * Receives scroll-direction events from LoadMoreScrollListener.
 */
package com.solrano.mtbz.util;

public interface ScrollDirectionListener {

	public void onScrolledToTop();

	public void onScrolledDown();
}
