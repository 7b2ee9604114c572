/*
 * Starts a server request for the note attached to the clicked view and shows a progress toast
 * meanwhile. PhoneUsersDeleteCallback receives the outcome and is given this listener so it can
 * reach the activity.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.task.MultiQueryTask;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.TopicNoteBean;

class BWBBSNoteDeleteClickListener implements View.OnClickListener {

	final BWBBSNoteEditAct activity;

	BWBBSNoteDeleteClickListener(BWBBSNoteEditAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null tag does nothing. A tag that is not a TopicNoteBean throws ClassCastException,
		// and nothing here catches it.
		final TopicNoteBean bean = (TopicNoteBean) v
				.getTag();
		if (bean != null) {
			ToastUtil.showProgress(activity.activity, "waiting...");
			MultiQueryTask task = new MultiQueryTask(
					activity.activity);
			task.setContext(activity.context);
			task.setQueryType(4);
			task.setMode(3);
			task.setCategoryId(bean.TopicID);
			task.setTargetId(activity.forumId);
			task.setKeywordA("0");
			task.setKeywordB("0");
			task.setListener(new PhoneUsersDeleteCallback(
					this));
			task.execute();
		}
	}

}
