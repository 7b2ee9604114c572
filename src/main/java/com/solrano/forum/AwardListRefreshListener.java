/*
 * Handles a pull-to-refresh gesture on the award list. It stamps the pull header with the current
 * date and time, then asks the activity to reload its refresh list.
 */
package com.solrano.forum;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AwardListRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final AwardGetListAct activity;

	AwardListRefreshListener(AwardGetListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// Update the LastUpdatedLabel
		String label = DateUtils.formatDateTime(
				activity.getApplicationContext(),
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		// The label records when the list was last pulled, with the date and time both shown in
		// abbreviated form.
		refreshView.getLoadingLayoutProxy()
				.setLastUpdatedLabel(label);

		// Do work to refresh the list here.
		activity.loadAwards(activity.refreshList, false);
	}
}
