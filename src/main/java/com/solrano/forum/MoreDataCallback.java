/*
 * Fetches the More menu in onFinish and shows it in onSuccess, which reads the result field that
 * onFinish sets, so onFinish must run first. The cached MoreMenuTable is used while the stored
 * lastUpdateTime is non-zero, less than refreshInterval old, and the table has rows. Otherwise
 * ForumApi is asked, and a non-empty reply is saved to the table. onStart sets activity.loaded and
 * onSuccess clears it.
 */
package com.solrano.forum;

import android.text.TextUtils;
import android.util.Log;

import com.solrano.common.log.LogUtil;
import com.solrano.common.util.PrefsUtil;
import com.solrano.parts.util.ToastUtil;
import com.solrano.mtbz.adapter.CommunityMoreAdapter;
import com.solrano.mtbz.net.CategoryItem;
import com.solrano.mtbz.net.ForumApi;
import com.solrano.mtbz.net.MoreMenuResult;
import com.solrano.mtbz.net.MoreMenuTable;
import com.solrano.mtbz.task.TaskCallback;

import java.util.ArrayList;
import java.util.List;

class MoreDataCallback implements TaskCallback {

	final MoreAct activity;
	/**
	 * Null until onFinish assigns it; when it is null, onSuccess shows a fixed failure message and
	 * an empty menu.
	 */
	MoreMenuResult result;

	MoreDataCallback(MoreAct activity) {
		this.activity = activity;
		// 12 × 3,600,000 ms = 43,200,000 ms, which is twelve hours of cache validity.
		refreshInterval = 12 * 3600000;
	}

	private long refreshInterval;

	@Override
	public void onStart() {
		activity.loaded = true;

	}

	@Override
	public void onSuccess(Object arg0) {
		activity.loaded = false;
		try {
			List<CategoryItem> bans = null;

			if (result != null && result.menuList.size() > 0) {
				bans = result.menuList;
			} else {
				String msg = "";
				if (result != null
						&& !TextUtils.isEmpty(result.msg))
					msg = result.msg;
				else if (result == null)
					msg = "很抱歉，获取数据失败";
				bans = new ArrayList<CategoryItem>();
				ToastUtil.show(activity.activity, msg);
			}
			if ("22".equals(LogUtil.getChannel())) {
				activity.removeGames(bans);
			}
			// A settings row of type -1 is appended after both the success and the fallback
			// branch, so even a failed load shows it; MoreItemClickListener handles type -1.
			CategoryItem set = new CategoryItem();
			set.type = -1;
			set.title = "设置";
			set.name = set.title;
			bans.add(set);
			activity.hideErrorStatus();
			activity.adapter = new CommunityMoreAdapter(
					activity.activity, activity.executor);
			activity.adapter.setClients(bans);
			activity.adapter.setClickListener(activity.onClickListener);
			activity.listView.setAdapter(activity.adapter);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		Log.v("MoreAct", "read more over..........");

	}

	@Override
	public void onFinish() {
		try {

			long lastTime = PrefsUtil.getLong(activity, "lastUpdateTime", 0L);

			Log.v("MoreAct", "lastTime:"
					+ lastTime
					+ " | "
					+ (System.currentTimeMillis() - lastTime));
			// Example: lastTime 1,000,000 and now 40,000,000 falls within 1,000,000 + 43,200,000,
			// so the local table is tried. lastTime 0, the default when the key is absent, always
			// goes to the server.
			if (lastTime > 0
					&& System.currentTimeMillis() <= lastTime
					+ refreshInterval) {
				Log.v("MoreAct",
						" 从本地取:"
								+ lastTime
								+ " | "
								+ (System.currentTimeMillis() - lastTime));
				MoreMenuTable moreTable = new MoreMenuTable(
						activity.activity);
				List<CategoryItem> list = moreTable.queryMenus();
				if (list != null && list.size() > 0) {
					result = new MoreMenuResult();
					result.result = 1;
					result.menuList = list;
				} else {
					result = ForumApi.getMoreMenu(LogUtil.getAppId());
					// Only a non-empty server list is written, so an empty reply leaves old table
					// rows untouched; this class only reads lastUpdateTime and never writes it.
					if (result.menuList.size() > 0) {
						moreTable = new MoreMenuTable(
								activity.activity);
						moreTable.saveMenus(result.menuList);
					}
				}
			} else {
				result = ForumApi.getMoreMenu(LogUtil.getAppId());
				if (result.menuList.size() > 0) {
					MoreMenuTable moreTable = new MoreMenuTable(
							activity.activity);
					moreTable.saveMenus(result.menuList);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
