/*
 * Merges a page of users into PhoneUsersAct's list. A refresh clears the list and dismisses the
 * progress dialog first, and a later page hides the list footer afterwards. In every case the
 * loading flag is cleared, so the scroll listener can ask for the next page.
 */
package com.solrano.forum;

import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.mtbz.task.PhoneUserListener;
import com.solrano.sjgslib.pagebean.PhoneUserPagebean;

/**
 * 用户列表加载回调
 */
class PhoneUsersLoadCallback implements PhoneUserListener {

	final PhoneUsersAct activity;

	private final boolean refresh;
	
	PhoneUsersLoadCallback(PhoneUsersAct act, boolean ref) {
		activity = act;
		refresh = ref;
	}

	@Override
	public void onPhoneUserLoaded(PhoneUserPagebean result) {
		if (refresh) {
			activity.users.clear();
			ToastUtil.dismissProgress();
		}

		if (result != null && result.errortype == 0 && result.playerlist != null) {
			activity.users.addAll(result.playerlist);
			activity.applyFilter(activity.filterType);
			// hasMore stays true while fewer users are held than the server total, for example 40
			// of 55. A failed result leaves it unchanged.
			activity.hasMore = (activity.users.size() < result.total);
		}

		activity.loading = false;

		if (!refresh) {
			CommonUtils.hideView(activity.listView, activity.footerView);
		}
	}

}
