/*
 * Marks the ArticleType carried in a message's obj as selected in the activity's adapter and
 * redraws the list; a null obj is ignored, and any other type throws ClassCastException.
 */
package com.solrano.forum;

import android.os.Handler;
import android.os.Message;

import com.solrano.sendtopic.bean.ArticleType;

class MoveToBaodianHandler extends Handler {
	final MoveToBaodianAct activity;

	MoveToBaodianHandler(MoveToBaodianAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		ArticleType type = (ArticleType) msg.obj;
		if (type != null) {
			activity.adapter.setSelectedTypeId(type.type_id);
			activity.adapter.notifyDataSetChanged();
		}

	}
}
