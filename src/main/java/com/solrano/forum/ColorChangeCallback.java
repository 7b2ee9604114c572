/*
 * Applies the outcome of a topic color change: on success the chosen color is copied into the
 * topic and the screen finishes.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.BasePageListener;
import com.solrano.sjgslib.pagebean.BasePageBean;

/** 修改颜色回调 */
class ColorChangeCallback implements BasePageListener {
	final ChangeColorAct owner;

	ColorChangeCallback(ChangeColorAct act) {
		owner = act;
	}

	@Override
	public void onBasePageLoaded(BasePageBean resultBean) {
		if (resultBean == null) {
			com.solrano.common.util.MessageUtils.showMessage(owner.ctx, "操作失败");
		} else {
			com.solrano.common.util.MessageUtils.showMessage(owner.ctx, resultBean.msg);
			if (resultBean.errortype == 0) {
				// colorValue is the value last stored by ColorCheckListener; the topic keeps its
				// old color unless errortype is 0.
				owner.topic.color = owner.colorValue;
				owner.refresh = true;
				owner.finishWithResult();
			}
		}
	}
}
