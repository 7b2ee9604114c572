/*
 * Saves the article as a draft with its state set to 0. The keyboard is hidden, SendingActivity is
 * notified and the screen closes only when saveDraft reports success, so a failed save keeps the
 * user on the screen. With no article, the screen simply closes.
 */
package com.solrano.forum;

import android.util.Log;
import android.view.View;

import com.solrano.sendtopic.SendingActivity;
import com.solrano.sendtopic.model.AppUtils;

class SaveDraftClickListener implements View.OnClickListener {
	final ModifyTopicActivity activity;

	SaveDraftClickListener(ModifyTopicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		Log.v(activity.logTag, "保存草稿贴......"+this.activity.article);
		if (this.activity.article != null) {
			Log.v(activity.logTag, "保存草稿贴......0");
			this.activity.article.setArticleState(0);
			if (this.activity.saveDraft(this.activity.article)) {
				AppUtils.hideKeyboard(this.activity);
				SendingActivity.onDraftSaved(this.activity.article);
				this.activity.finish();
			}
		} else {
			Log.v(activity.logTag, "保存草稿贴......1");
			this.activity.finish();
		}
		System.out.println("   yes .............");
	}
}
