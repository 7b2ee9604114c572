/*
 * Receives the page loaded by TopicDelBakListTask, or null when forumId was not positive.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.TopicDelBakListPageBean;

/** 删帖备份列表获取回调 */
public interface TopicDelBakListCallback {
	public void onLoaded(TopicDelBakListPageBean data);
}
