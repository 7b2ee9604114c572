/*
 * AsyncTask that reads the page and page size from its callback when run, fetches that page of
 * reply notices in the background, and reports back to the same callback unless the callback says
 * it is canceled.
 */
package com.solrano.sendtopic.task;

import android.os.AsyncTask;

import com.solrano.sjgslib.data.DataManager;
import com.solrano.sjgslib.pagebean.RlyListPageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页加载回帖通知（回复我的帖子），页码和每页条数由回调给出
 */
public class PageLoadTask extends AsyncTask<Void, Void, RlyListPageBean> {
	PageTaskCallback callback;
	int page;
	int pageSize;

	public PageLoadTask setCallback(PageTaskCallback callback) {
		this.callback = callback;
		return this;
	}

	public void execute() {
		// Read on the calling thread before the task starts, so setCallback must be called first
		// and the background fetch sees fixed values.
		page = callback.getCurrentPage();
		pageSize = callback.getPageSize();
		super.execute();
	}

	@Override
	protected RlyListPageBean doInBackground(Void... params) {
		// 回帖通知的读取不用context
		return new DataManager(null).getRlyList(page, pageSize, 0);
	}

	@Override
	protected void onPostExecute(RlyListPageBean bean) {
		if (callback.isCanceled()) {
			return;
		}
		if (bean == null || bean.errortype != 0) {
			callback.onPageLoadFailed();
		} else if (bean.rlylist == null || bean.rlylist.size() == 0) {
			// The index passed is (page - 1) * pageSize, e.g. 40 for page 3 with 20 per page.
			callback.onEmpty(page <= 1, (page - 1) * pageSize);
		} else {
			List<Object> list = new ArrayList<Object>(bean.rlylist);
			// The 0-based index of the page's last item: page 3 of 20 with 20 items gives 59.
			callback.onPageLoadSuccess(callback.getListTag(), list, bean, (page - 1) * pageSize + list.size() - 1);
		}
	}
}
