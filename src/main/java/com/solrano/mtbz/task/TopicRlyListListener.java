/*
 * Callback that receives the reply list page loaded by TopicRlyListTask, or null when the load
 * returned none.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.TopicRlyListPageBean;

public interface TopicRlyListListener {
	
	/**
	 * 数据获取成功的回调方法
	 * 
	 * @param floorsReplyListPageBean
	 *            返回结果
	 */
	public void onTopicRlyListLoaded(TopicRlyListPageBean floorsReplyListPageBean);
}
