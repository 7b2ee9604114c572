/*
 * Shows the outcome of the operation started by BWFoottopicClickListener, reaching the activity
 * through the listener's owner, and refreshes the list only on success.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.BasePageListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.BasePageBean;

class BWFoottopicDeleteCallback implements BasePageListener {
    final BWFoottopicClickListener owner;

    BWFoottopicDeleteCallback(BWFoottopicClickListener act) {
        owner = act;
    }

	@Override
	public void onBasePageLoaded(BasePageBean result) {
		if (result != null) {
			ToastUtil.showToast(owner.owner.context, result.msg);
			// Reloads from the first page with refresh set, so the list is cleared rather than
			// appended.
			if(result.errortype==0)
				owner.owner.loadData(true);
		}else{
			ToastUtil.showToast(owner.owner.context, "操作失败");
		}
	}
}
