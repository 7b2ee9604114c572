/*
 * Task callback that fetches one page of the good-user list and shows it through the
 * PagedListController's GoodexUserAdapter. onFinish performs the request and stores the result in
 * pageBean. onSuccess reads pageBean, creates the adapter on the first success, appends users and
 * advances the page, then shows an empty message or marks the end of the data. onStart sets the
 * controller's loading flag and onSuccess clears it.
 */
package com.solrano.mtbz.adapter;

import android.util.Log;
import android.view.View;

import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.data.RequestHelper;
import com.solrano.sjgslib.pagebean.ResourceGoodUserPageBean;

class GoodUserCallback implements
		com.solrano.mtbz.task.TaskCallback {
	ResourceGoodUserPageBean pageBean;
	final PagedListController owner;
	private final boolean isWifi;
	
	GoodUserCallback(PagedListController owner, boolean isWifi) {
		this.owner = owner;
		this.isWifi = isWifi;
	}

	@Override
	public void onStart() {
		owner.loading = true;
	}

	@Override
	public void onSuccess(Object data) {
		owner.loading = false;
		if (pageBean != null) Log.v(owner.logTag, "msg:" + pageBean.errortype + "--"
				+ pageBean.msg + "    ");
		// errortype 0 means success; a non-null bean with any other value is only logged.
		if (pageBean != null && pageBean.errortype == 0) {
			if (owner.loadListener == null) {
				owner.loadListener = new GoodexUserAdapter(owner.activity, owner.executor);
				owner.listView.setAdapter(owner.loadListener);
			}
			
			
			// Checked before page is advanced, so only the first page enables auto-loading.
			if (owner.page >= 2)
				owner.loadListener.setAutoLoadFirstPage(false);
			else {
				owner.loadListener.setAutoLoadFirstPage(true);
			}

			boolean zeroFlag = false;
			// page advances only when users arrive; an empty first page sets zeroFlag and hasMore
			// false, while an empty later page leaves hasMore true.
			if (pageBean.userlist != null && pageBean.userlist.size()>0) {
				owner.page++;
				owner.loadListener.addUsers(pageBean.userlist);

			} else {
				zeroFlag = (owner.page == 1) ? true : false;
				owner.hasMore = (zeroFlag) ? false : true;
			}
			
			owner.loadListener.notifyDataSetChanged();
		owner.pullList.setVisibility(View.VISIBLE);
		owner.listView.setVisibility(View.VISIBLE);
		if(!isWifi)ToastUtil.hideLoading();
		if (zeroFlag) {
			if (owner.dataListener != null) {
				owner.hasMore = false;
				owner.pullList.setVisibility(View.GONE);
				owner.listView.setVisibility(View.GONE);
				owner.searchText = "没有找到记录";
				owner.dataListener.onMessage(owner.searchText);
				System.out.println("myself, 没有数据");
			}
		}

		// page is already past the page just read; e.g. total 8 with pagesize 10 gives 1, and
		// after the first non-empty page page is 2, so the end is marked.
		if (owner.page >= Math.ceil((double) (pageBean.total)
				/ (pageBean.pagesize))) {
			owner.markNoMore();
		}

		owner.listView.setVisibility(View.VISIBLE);
	} else if (pageBean != null) {
		Log.v(owner.logTag, "msg:" + pageBean.errortype + "--"
				+ pageBean.msg);
	}
		CommonUtils.hideView(owner.listView, owner.loadingView);
	}

	@Override
	public void onFinish() {
		// Requests page owner.page with page size 10, passing owner.count as the first argument.
		pageBean = new RequestHelper(owner.activity)
		.getGoodUserList(owner.count, owner.page, 10, 0);
		Log.v(owner.logTag, "read  typeid:" + owner.count);
	}
}
