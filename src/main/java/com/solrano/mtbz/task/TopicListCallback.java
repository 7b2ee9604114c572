/*
 * Receives the topic list page from TopicListTask2, or null when no branch loaded anything.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.TopicListPageBean;

public interface TopicListCallback {
	public void onLoaded(TopicListPageBean data);
}
