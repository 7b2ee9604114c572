/*
 * Loads one page of prize-log records for a topic and passes it to the owner's adapter. onRefresh
 * picks the page number and fetches into pageBean, and onRefreshComplete reads that field, so
 * onRefresh must run first. With refresh set the next page is appended; without it page 1 is
 * loaded again.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.task.RefreshListener;
import com.solrano.sjgslib.operate.TopicPrizeOperate;
import com.solrano.sjgslib.pagebean.TopicPrizeLogPageBean;

/** 获取中奖列表 */
class AwardListCallback implements RefreshListener {
	private final boolean refresh;
	final AwardGetListAct owner;
	TopicPrizeLogPageBean pageBean;

	AwardListCallback(AwardGetListAct act, boolean arg3) {
		owner = act;
		refresh = arg3;
	}

	@Override
	public void onRefreshComplete() {
		// A null or empty page hides the loader: in paging mode it only shows a note, otherwise
		// the screen shows the no-records state.
		if ((pageBean == null) || (pageBean.listprize == null) || (pageBean.listprize.size() <= 0)) {
			owner.loadingView.setVisibility(View.GONE);
			if (refresh) {
				com.solrano.common.util.MessageUtils.showMessage(owner.context, "没有更多内容");
			} else {
				owner.showErrorStatus("没有获奖记录！", true);
			}
		} else {
			if (!refresh) {
				// Ceiling division needs a nonzero pageSize: a total of 45 with pageSize 20 gives
				// (45+19)/20 = 3 pages.
				owner.pageCount = ((pageBean.total + owner.pageSize - 1) / owner.pageSize);
				if (owner.pageNo == owner.pageCount) {
					owner.loadingView.setVisibility(View.GONE);
				}
			} else if (owner.pageNo >= owner.pageCount) {
				owner.loadingView.setVisibility(View.GONE);
				com.solrano.common.util.MessageUtils.showMessage(owner.context, "没有更多内容");
			}
			owner.awardAdapter.updatePrizeLogs(pageBean.listprize, refresh);
		}
	}

	@Override
	public void onRefresh() {
		if (refresh) {
			owner.pageNo += 1;
		} else {
			owner.pageNo = 1;
		}
		pageBean = new TopicPrizeOperate(owner.context).getPrizeLogList(owner.topicId, owner.pageNo, owner.pageSize);
	}
}
