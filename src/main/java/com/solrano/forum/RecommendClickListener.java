/*
 * On click, takes the TopicRecommendBean from the view's tag and builds a TopicBean that carries
 * only its topic and forum ids. It then runs a TopicOperationTask with operation code 119 and page
 * 0, reporting to a RecommandDeleteCallback.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.task.TopicOperationTask;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.bean.TopicRecommendBean;

class RecommendClickListener implements View.OnClickListener
{
	final BWRecommandListAct activity;
	
	RecommendClickListener(BWRecommandListAct activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		TopicRecommendBean r = (TopicRecommendBean)v.getTag();
		if(r != null)
		{
			TopicOperationTask task = new TopicOperationTask(this.activity.context);
			TopicBean topic = new TopicBean();
			topic.topicid = r.topicid;
			topic.forumid = r.forumid;
			task.setTopic(topic);
			task.setPage(0);
			task.setOperation(119);
			task.setListener(new RecommandDeleteCallback(this));
			task.execute();
		}
	}

}
