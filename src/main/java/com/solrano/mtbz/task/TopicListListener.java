package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.TopicListPageBean;

/**
 * 列出所有主题的监听
 */
public interface TopicListListener {
	
	/**
	 * 数据获取成功的回调方法
	 * 
	 * @param topicListPageBean
	 *            返回结果
	 */
	public void onTopicListLoaded(TopicListPageBean topicListPageBean);
}
