/*
 * Pull-to-refresh work for RelyMsgListActivity. onTaskDo queries RlyPushDao for up to 15
 * notifications for the current user, anchored on the first item in the activity's list.
 * onTaskDone needs the items that onTaskDo stored: it clears the loading flag and adds each item
 * to the adapter.
 */
package com.solrano.forum;

import android.util.Log;

import com.solrano.common.user.UserInfo;
import com.solrano.lexunlottery.task.DelayTaskListener;
import com.solrano.mtbz.forum.RlyPushDao;
import com.solrano.sjgslib.bean.RlyPushBean;

import java.util.List;

// 下拉刷新异步任务：
// 持外层 RelyMsgRefreshListener，实现 DelayTaskListener；
// onTaskDone：isLoading=false，对 items 逐项 adapter.insertItem 插入，再 notifyDataSetChanged；
// onTaskDo：RlyPushDao.getRlyPushList(UserInfo.userId, 0, 15, anchormessageid)，
// 以当前 items 第 0 项的 replyid 为 anchormessageid。
class RelyMsgFetchTask implements DelayTaskListener {

	final RelyMsgRefreshListener owner;

	/**
	 * Carries the query result from onTaskDo to onTaskDone; if it is still null, onTaskDone only
	 * resets the loading flag.
	 */
	List<RlyPushBean> items;

	RelyMsgFetchTask(RelyMsgRefreshListener owner) {
		this.owner = owner;
	}

	@Override
	public void onTaskDone() {
		owner.activity.loading = false;
		if (items != null) {
			for (RlyPushBean item : items) {
				owner.activity.adapter.addPush(item);
			}
			owner.activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onTaskDo() {
		Log.v(owner.activity.tag, "onTaskDo   page:" + owner.activity.page + "  --forumid");
		RlyPushDao dao = new RlyPushDao(owner.activity.activity);
		// The anchor stays 0 when the activity's list is empty or its first entry is null.
		long anchormessageid = 0;
		if (owner.activity.items.size() > 0) {
			RlyPushBean bean = owner.activity.items.get(0);
			if (bean != null)
				anchormessageid = bean.replyid;
		}
		items = dao.getRlyPushList(UserInfo.userId, 0, 15, anchormessageid);
		Log.v(owner.activity.tag, "onTaskDo   getList:" + (items != null ? items.size() : "tmplist  is null") + " ===="
				+ anchormessageid + "|" + UserInfo.userId);
	}

}
