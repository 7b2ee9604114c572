/*
 * Records its own analytics event and opens the filter with index 0 on QuestionAct.
 */
package com.solrano.forum;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class QuestionTabClickListener2 implements View.OnClickListener {

	final QuestionAct activity;
	
	QuestionTabClickListener2(QuestionAct act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.activity, "wenda_8");
		activity.openFilter(0);
	}
	
}
