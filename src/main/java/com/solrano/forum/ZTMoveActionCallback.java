package com.solrano.forum;

import com.solrano.common.util.ToastUtils;
import com.solrano.mtbz.task.BasePageListener;
import com.solrano.sjgslib.pagebean.BasePageBean;

class ZTMoveActionCallback implements BasePageListener {
    final ZTMoveAct owner;

    ZTMoveActionCallback(ZTMoveAct act) {
        owner = act;
    }

	@Override
	public void onBasePageLoaded(BasePageBean b) {
		if (b != null) {
			ToastUtils.showToast(owner.context16, b.msg);
			if (b.errortype == 0)
				owner.finishWithResult();
		} else {
			ToastUtils.showToast(owner.context16, "操作失败");
		}
	}	
}
