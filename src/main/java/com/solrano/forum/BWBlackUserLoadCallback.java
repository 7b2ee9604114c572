/*
 * Handles one page of blacklist results for BWBlackUserListAct. A refresh clears the list and
 * hides the progress indicator first. A good page is appended and sets the adapter mode. A failed
 * refresh hides the list behind an error message. The loading flag is cleared on every outcome, so
 * the scroll listener can ask again.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.task.BlackListCallback;
import com.solrano.parts.util.ToastUtil;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.pagebean.BlackListPageBean;

class BWBlackUserLoadCallback implements BlackListCallback {
    final BWBlackUserListAct owner;

    private final boolean refresh;

    BWBlackUserLoadCallback(BWBlackUserListAct act, boolean ref) {
        owner = act;
        refresh = ref;
    }

    @Override
    public void onLoaded(BlackListPageBean result) {
		if(refresh){
			owner.blackUsers.clear();
			ToastUtil.hideProgress();
		}
		if(result!=null&&result.errortype==0&&result.blackuserlist!=null){
			owner.blackUsers.addAll(result.blackuserlist);
			owner.adapter.notifyDataSetChanged();
            owner.pageIndex = result.canmanageblack;
            owner.loadedPages = result.canmanageglobalblack;            
			// Mode 0 only when both values are zero or less; for example 0 and 2 give mode 1.
			owner.adapter.setMode((result.canmanageblack<=0&&result.canmanageglobalblack<=0)?0:1);
		}else if(refresh){
			owner.listView.setVisibility(View.GONE);
			owner.showErrorStatus("找不到禁言记录", true);// 如果失败,则显示无数据提示用户
		}
		// Reset even on failure, otherwise BWBlackUserScrollListener would never request another
		// page.
		owner.loading=false;
		if (!refresh) {
			CommonUtils.hideView(owner.listView, owner.bottomLayout);
		}
    }
}
