/*
 * Passes ViewPager page selection on to QuestionFamousAct.onPageSelected and ignores scroll
 * events; exceptions from the activity are caught and logged.
 */
package com.solrano.forum;

import android.support.v4.view.ViewPager;

class QuestionFamousPageListener implements ViewPager.OnPageChangeListener {

	final QuestionFamousAct activity;

	QuestionFamousPageListener(QuestionFamousAct activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		try {
			activity.onPageSelected(position);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
