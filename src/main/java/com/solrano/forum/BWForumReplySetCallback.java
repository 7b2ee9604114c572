/*
 * Finishes a reply-setting change for one switch: on success the setting is stored locally,
 * otherwise the switch is flipped back.
 */
package com.solrano.forum;

import android.widget.CompoundButton;

import com.solrano.mtbz.task.BasePageListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.BasePageBean;

class BWForumReplySetCallback implements BasePageListener {
    final BWForumReplySetAct owner;

    /**
     * The switch whose change was sent, kept so a failed request can undo it.
     */
    private final CompoundButton button;

    BWForumReplySetCallback(BWForumReplySetAct act, CompoundButton ot) {
        owner = act;
        button = ot;
    }

    @Override
	public void onBasePageLoaded(BasePageBean b) {
		if (b != null) {
			ToastUtil.showToast(owner.context, b.msg);
			if(b.errortype==0)
				owner.saveLocalSettings();
			else{
				// Undoes the toggle so the switch matches the server state again.
				button.setChecked(!button.isChecked());
			}
		} else {
			// A null result also undoes the toggle before the failure toast.
			button.setChecked(!button.isChecked());
			ToastUtil.showToast(owner.context, "操作失败");
		}
		ToastUtil.hideProgress();
	} 
}
