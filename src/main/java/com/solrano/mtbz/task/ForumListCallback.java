/*
 * Receives the forum list page from ForumListTask; the page may be null.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.ForumListPageBean;

public interface ForumListCallback {
	public void onLoaded(ForumListPageBean data);
}
