/*
 * Applies one page of bursary records to GoldPageAct's active tab. Tab 0 uses listout with
 * payItems and payFooter, and tab 1 uses listin with getItems and getFooter. A refresh empties
 * that tab's list, closes the waiting dialog, shows page data on success and an error status on
 * failure. A failed load-more changes nothing. loading is cleared at the end in every case.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.ForumBursaryCallback;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.ForumbursaryPageBean;

class GoldPageBursaryCallback implements ForumBursaryCallback {
	final GoldPageAct goldPage;
	
	private final boolean isRefresh;
	
	GoldPageBursaryCallback(final GoldPageAct goldPage,final boolean isRefresh){
		this.goldPage=goldPage;
		this.isRefresh=isRefresh;
	}

	@Override
	public void onPageLoaded(ForumbursaryPageBean data) {
		// The list is emptied before success is checked, so a failed refresh leaves the tab empty
		// behind the error status.
		if (isRefresh) {
			if (goldPage.tabIndex == 0) {
				goldPage.payItems.clear();
				goldPage.payAdapter.notifyDataSetChanged();
			} else if (goldPage.tabIndex == 1) {
				goldPage.getItems.clear();
				goldPage.getAdapter.notifyDataSetChanged();
			}
			ToastUtil.dismissWaiting();
		}
		if (data != null && data.errortype == 0) {// 当数据加载成功时才刷新数据显示
			if (isRefresh) {
				goldPage.showPageData(data);
			}
			if (goldPage.tabIndex == 0) {
				if (data.listout != null) {
					goldPage.payItems.addAll(data.listout);
					goldPage.payAdapter.notifyDataSetChanged();
					// Example: total 45 with 45 items held shows no more. When total is 0 or less,
					// a batch of fewer than 20 ends the list.
					if (data.total > 0 && goldPage.payItems.size() >= data.total) {
						goldPage.payFooter.showNoMore("没有更多数据了");
					} else if (data.total <= 0 && data.listout.size() < 20) {
						goldPage.payFooter.showNoMore("没有更多数据了");
					}
				}
			} else if (goldPage.tabIndex == 1) {
				if (data.listin != null) {
					goldPage.getItems.addAll(data.listin);
					goldPage.getAdapter.notifyDataSetChanged();
					if (data.total > 0 && goldPage.getItems.size() >= data.total) {
						goldPage.getFooter.showNoMore("没有更多数据了");
					} else if ((data.total <= 0 && data.listin.size() < 20)) {
						goldPage.getFooter.showNoMore("没有更多数据了");
					}
				}
			}
		} else {
			if (isRefresh) {
				if (data != null && data.msg != null) {
					// Each "///" in the message becomes a line break before it is shown.
					String msg = data.msg.replace("///", "\n");// 将///替换为换行
					goldPage.showErrorStatus(msg, true);
				} else {
					goldPage.showErrorStatus("获取数据失败", true);
				}
			}
		}

		goldPage.loading = false;

	}

}
