/*
 * Keeps FilterQuestionAct in step with the ViewPager. Each page selection stores the position,
 * selects that page and reports the position to onPageScrollState. Scroll progress and
 * scroll-state callbacks are ignored.
 */
package com.solrano.forum;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class FilterQuestionPageChangeListener implements OnPageChangeListener {

	final FilterQuestionAct filterQuestion;

	FilterQuestionPageChangeListener(final FilterQuestionAct filterquestion) {
		this.filterQuestion = filterquestion;
	}

	@Override
	public void onPageSelected(int position) {
		try {
			// currentPage is stored first, so the two calls after it run with the new position.
			// Exceptions are printed and swallowed.
			filterQuestion.currentPage = position;
			filterQuestion.selectPage(position);
			filterQuestion.onPageScrollState(position);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

}
