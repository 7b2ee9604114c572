/*
 * Passes the clicked view to QuestionAct.showMorePopup to open the more menu.
 */
package com.solrano.forum;

import android.view.View;

/**
 * 点击更多
 */
class QuestionMenuClickListener implements View.OnClickListener {
	
	final QuestionAct activity;

	QuestionMenuClickListener(QuestionAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.showMorePopup(v);
	}

}
