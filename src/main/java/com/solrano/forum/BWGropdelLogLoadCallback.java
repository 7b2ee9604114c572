/*
 * Applies one page of batch log entries to BWGropdelLogListAct. A refresh clears the list and
 * hides progress first. Good pages are appended. A failed refresh hides the list and shows an
 * empty-records message. A failed later page keeps what is shown.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.task.BatchLogCallback;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.BatchLogPageBean;

class BWGropdelLogLoadCallback implements BatchLogCallback {
    final BWGropdelLogListAct owner;

    private final boolean refresh;

    BWGropdelLogLoadCallback(BWGropdelLogListAct act, boolean ref) {
        owner = act;
        refresh = ref;
    }

    @Override
    public void onBatchLogLoaded(BatchLogPageBean result) {
		if(refresh){
			owner.logs.clear();
			ToastUtil.hideProgress();
		}
		if(result!=null&&result.errortype==0&&result.listlog!=null){
			owner.logs.addAll(result.listlog);
			owner.adapter.notifyDataSetChanged();
		}else if(refresh){
			owner.listView.setVisibility(View.GONE);
			owner.showErrorStatus("暂无记录", true);
		}
		// Reset on every path so the scroll listener can page again.
		owner.loading=false;
		if (!refresh) {
			CommonUtils.hideView(owner.listView, owner.bottomLayout);
		}
    }
}
