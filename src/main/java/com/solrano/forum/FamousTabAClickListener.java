/*
 * Click handler for QuestionFamousAct's first tab that switches to page 0, but only when
 * totalButton is not already selected, so tapping the active tab does nothing.
 */
package com.solrano.forum;

import android.view.View;

// QuestionFamousAct 第一个标签的点击监听器：
// 若未选中则切到第一页，捕获异常。
class FamousTabAClickListener implements View.OnClickListener {

	final QuestionFamousAct activity;

	FamousTabAClickListener(QuestionFamousAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// An exception from the selection check or the page switch is logged and swallowed.
		try {
			if (!activity.totalButton.isSelected()) {
				activity.onPageSelected(0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
