/*
 * Starts a topic operation for the row that was clicked, and hands the result to
 * BWFoottopicDeleteCallback, which reloads the list.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.task.TopicOperationTask;
import com.solrano.sjgslib.bean.TopicBean;

class BWFoottopicClickListener implements View.OnClickListener {
    final BWFoottopicListAct owner;

    BWFoottopicClickListener(BWFoottopicListAct act) {
        owner = act;
    }

	@Override
	public void onClick(View v) {
		// The row view must carry its TopicBean as a tag; clicks on views without one do nothing.
		TopicBean topic = (TopicBean)v.getTag();
		if (topic != null) {
			TopicOperationTask task = new TopicOperationTask(owner.context);
			task.setTopic(topic);
			task.setPage(0);
			// Operation code 16 is passed as is, with page 0.
			task.setOperation(16);
			task.setListener(new BWFoottopicDeleteCallback(this));
			task.start();
		}
	}
}
