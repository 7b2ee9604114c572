/*
 * Handles the reply to saving a forum note. On success it shows the message, returns a refresh
 * flag to the caller and closes the screen. On failure it only shows a toast.
 */
package com.solrano.forum;

import android.content.Intent;

import com.solrano.mtbz.task.BasePageListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.BasePageBean;

class WriteForumNoteCallback implements BasePageListener {
    final WriteForumNote owner;

    WriteForumNoteCallback(WriteForumNote act) {
        owner = act;
    }

@Override
public void onBasePageLoaded(BasePageBean result) {
    if (result != null) {
        ToastUtil.showToast(owner.context, result.msg);
        if (result.errortype == 0) {
            Intent intent = new Intent();
            intent.putExtra("refresh",true);  
            // -1 is Activity.RESULT_OK, so the caller receives the refresh extra only after a
            // successful save.
            owner.setResult(-1,intent);
            owner.finish();
            
        }
    }else{
        ToastUtil.showToast(owner.context,"操作失败");
    }
    ToastUtil.hideProgress();
}
}
