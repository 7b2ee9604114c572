/*
 * Receives the topic detail TopicDetailTask loaded, or null for a non-positive topic id.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.TopicDetailPageBean;

public interface TopicDetailCallback {
	public void onLoaded(TopicDetailPageBean data);
}
