/*
 * Appends the forum list from a loaded page to activity.forums and refreshes the adapter. The page
 * is cast to MoveforumlistPageBean and stored on the activity even when it is null.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.BasePageListener;
import com.solrano.sjgslib.pagebean.BasePageBean;
import com.solrano.sjgslib.pagebean.MoveforumlistPageBean;

class MoveTopicForumListCallback implements BasePageListener {

	final MoveTopicAct activity;

	MoveTopicForumListCallback(MoveTopicAct activity) {
		this.activity = activity;
	}

	@Override
	public void onBasePageLoaded(BasePageBean result) {
		activity.forumPageBean = (MoveforumlistPageBean) result;
		if (activity.forumPageBean != null
				&& activity.forumPageBean.listnewforum != null) {
			// Adds to whatever forums already holds rather than replacing it.
			activity.forums.addAll(activity.forumPageBean.listnewforum);
			activity.adapter.notifyDataSetChanged();
		}
	}

}
