/*
 * Callback that receives the loaded topic-recommendation bean, which may be null.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.TopicRecommendPageBean;

public interface TopicRecommendListener {
	public void onTopicRecommendLoaded(TopicRecommendPageBean data);
}
