/*
 * Refreshes only the page currently shown; when the activity reports no current page, the click
 * does nothing.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.util.RefreshListController;

class MyQuestionRefreshClickListener implements View.OnClickListener {

	final MyQuestionAct activity;

	MyQuestionRefreshClickListener(MyQuestionAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RefreshListController currentPage = activity.currentPage();
		if (currentPage != null)
			currentPage.refresh();
	}

}
