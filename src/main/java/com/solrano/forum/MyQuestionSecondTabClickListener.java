/*
 * Switches to the tab at index 1; currentIndex is set on every click, but selectTab runs only when
 * solvedButton is not already selected.
 */
package com.solrano.forum;

import android.view.View;

class MyQuestionSecondTabClickListener implements View.OnClickListener {
	final MyQuestionAct activity;

	MyQuestionSecondTabClickListener(MyQuestionAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.currentIndex = 1;
			if (!activity.solvedButton.isSelected())
				activity.selectTab(activity.currentIndex);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
