/*
 * Click handler for QuestionFamousAct's third tab that switches to page 2, but only when
 * lastWeekButton is not already selected, so tapping the active tab does nothing.
 */
package com.solrano.forum;

import android.view.View;

// QuestionFamousAct 第三个标签的点击监听器：
// 若未选中则切到第三页，捕获异常。
class FamousTabCClickListener implements View.OnClickListener {

	final QuestionFamousAct activity;

	FamousTabCClickListener(QuestionFamousAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// An exception from the selection check or the page switch is logged and swallowed.
		try {
			if (!activity.lastWeekButton.isSelected()) {
				activity.onPageSelected(2);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
