/*
 * Applies a loaded page of topics to the owning screen, replacing the list on refresh and
 * appending otherwise, then redraws it and clears the loading flag.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.FootListCallback;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.FootListPageBean;

class BWFoottopicLoadCallback implements FootListCallback {
    final BWFoottopicListAct owner;

    private final boolean refresh;

    BWFoottopicLoadCallback(BWFoottopicListAct act, boolean ref) {
        owner = act;
        refresh = ref;
    }

    @Override
    public void onLoaded(FootListPageBean result) {
		if(refresh){
			owner.topics.clear();
			ToastUtil.hideProgress();
		}
		// A null result, nonzero errortype or null topiclist adds nothing, but the redraw and flag
		// reset below still run.
		if(result!=null&&result.errortype==0&&result.topiclist!=null){
			owner.topics.addAll(result.topiclist);
		}
		owner.adapter.notifyDataSetChanged();
		owner.loading=false;
		if (!refresh) {
			CommonUtils.hideView(owner.listView, owner.bottomLayout);
		}
    }
}
