/*
 * Stops the refresh icon's animation once loading finishes and skips a null icon.
 */
package com.solrano.forum;

import com.solrano.mtbz.reply.LoadFinishListener;

/** 加载完成后停止刷新动画 */
class DetailAnimationCallback implements LoadFinishListener {
	final DetailAct owner;

	DetailAnimationCallback(DetailAct detail) {
		owner = detail;
	}

	@Override
	public void onLoadFinished() {
		if (owner.refreshImage != null) {
			owner.refreshImage.clearAnimation();
		}
	}

}
