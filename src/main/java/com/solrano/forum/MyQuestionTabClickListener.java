/*
 * Switches to the tab at index 0; currentIndex is set on every click, but selectTab runs only when
 * newQuestionButton is not already selected.
 */
package com.solrano.forum;

import android.view.View;

class MyQuestionTabClickListener implements View.OnClickListener {

	final MyQuestionAct activity;

	MyQuestionTabClickListener(MyQuestionAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.currentIndex = 0;
			if (!activity.newQuestionButton.isSelected())
				activity.selectTab(activity.currentIndex);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
