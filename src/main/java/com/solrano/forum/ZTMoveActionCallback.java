/*
 * Reports the result of a move action and closes ZTMoveAct through finishWithResult when the
 * server returns errortype 0.
 */
package com.solrano.forum;

import com.solrano.parts.util.ToastUtil;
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
			ToastUtil.showToast(owner.selfContext, b.msg);
			if (b.errortype == 0)
				owner.finishWithResult();
		} else {
			ToastUtil.showToast(owner.selfContext, "操作失败");
		}
	}	
}
