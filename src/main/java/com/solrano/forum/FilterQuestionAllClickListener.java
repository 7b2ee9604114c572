/*
 * Switches FilterQuestionAct to page 0 when clicked. Any exception is printed instead of
 * propagated.
 */
package com.solrano.forum;

import android.view.View;
import android.view.View.OnClickListener;

class FilterQuestionAllClickListener implements OnClickListener {

	final FilterQuestionAct filterQuestion;

	FilterQuestionAllClickListener(final FilterQuestionAct filterquestion) {
		this.filterQuestion=filterquestion;
	}

	@Override
	public void onClick(View v) {
		try {
			filterQuestion.currentPage = 0;
			// currentPage is set to 0 either way, but selectPage runs only when newQuestionBtn is
			// not already selected.
			if (!filterQuestion.newQuestionBtn.isSelected()) {
				filterQuestion.selectPage(filterQuestion.currentPage);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
