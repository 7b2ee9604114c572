/*
 * Click handler for QuestionFamousAct's second tab that switches to page 1, but only when
 * lastMonthButton is not already selected, so tapping the active tab does nothing.
 */
package com.solrano.forum;

import android.view.View;

// QuestionFamousAct 第二个标签的点击监听器：
// 若未选中则切到第二页，捕获异常。
class FamousTabBClickListener implements View.OnClickListener {

	final QuestionFamousAct activity;

	FamousTabBClickListener(QuestionFamousAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// An exception from the selection check or the page switch is logged and swallowed.
		try {
			if (!activity.lastMonthButton.isSelected()) {
				activity.onPageSelected(1);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
