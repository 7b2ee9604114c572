/*
 * Applies the result of one report-list load to the owning ReportListFragment. A refresh clears
 * the old reports first, even when the result is null or has an error. Valid reports are then
 * appended, the list is redrawn and the fragment's loading flag is released.
 */
package com.solrano.mtbz.forum2;

import com.solrano.mtbz.task.InformListListener;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.InformListPageBean;

class InformListResultHandler implements InformListListener {

	final ReportListFragment fragment;

	private final boolean refresh;

	InformListResultHandler(ReportListFragment fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	public void onInformListLoaded(InformListPageBean bean) {
		ToastUtil.dismissLoading();
		if (refresh) {
			fragment.informs.clear();
		}
		if (bean != null && bean.errortype == 0 && bean.listInform != null) {
			fragment.informs.addAll(bean.listInform);
		}
		fragment.adapter.notifyDataSetChanged();
		fragment.loading = false;
		// Only a load-more request showed the footer, so only that request hides it here.
		if (!refresh) {
			CommonUtils.hideView(fragment.listView, fragment.footer);
		}
	}
}
