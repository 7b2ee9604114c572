/*
 * Opens DetailAct for the TopicBean stored as the clicked view's tag, passing its topicid, title
 * and topictype. A view with no tag is ignored, and the activity is started through HomeAct's
 * context.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

import com.solrano.sjgslib.bean.TopicBean;

class HomeTopicClickListener implements View.OnClickListener {

				final HomeAct activity;

				HomeTopicClickListener(HomeAct activity) {
								this.activity = activity;
				}

				@Override
				public void onClick(View view) {
								TopicBean topic = (TopicBean) view.getTag();
								if (topic == null)
												return;
								Intent in = new Intent(activity.context, DetailAct.class);
								in.putExtra("topicid", topic.topicid);
								in.putExtra("title", topic.title);
								in.putExtra("topictype", topic.topictype);

								activity.context.startActivity(in);
				}
}
