/*
 * Switches FilterQuestionAct to page 1 when clicked. Any exception is printed instead of
 * propagated.
 */
package com.solrano.forum;

import android.view.View;
import android.view.View.OnClickListener;

class FilterQuestionSecondClickListener implements OnClickListener {

	final FilterQuestionAct filterQuestion;

	FilterQuestionSecondClickListener(final FilterQuestionAct act) {
		this.filterQuestion=act;
	}

	@Override
	public void onClick(View v) {
		try {
			filterQuestion.currentPage = 1;
			// currentPage is set to 1 either way, but selectPage runs only when solvedQuestionBtn
			// is not already selected.
			if (!filterQuestion.solvedQuestionBtn.isSelected()) {
				filterQuestion.selectPage(filterQuestion.currentPage);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
