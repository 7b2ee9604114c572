/*
 * Finishes the set-best flow once the server responds. After a login check it shows the server
 * message, closes the activities registered under actKey and opens the topic's detail screen.
 */
package com.solrano.forum;

import android.content.Intent;
import android.text.TextUtils;

import com.solrano.mtbz.task.BasePageListener;
import com.solrano.mtbz.util.RuntimeActManager;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.BasePageBean;

class SetBestResultCallback implements BasePageListener {
    final SetBestAct setBestAct;

    SetBestResultCallback(SetBestAct setBestAct) {
        this.setBestAct = setBestAct;
    }

    @Override
    public void onBasePageLoaded(BasePageBean basePageBean) {
        // If the login check fails, nothing else happens and this screen stays open.
        if (this.setBestAct.loadLoginInfo().checkLogin(1)) {
            ToastUtil.showToast(this.setBestAct.context, basePageBean.msg);
            Intent intent = new Intent();
            intent.putExtra("topicid", this.setBestAct.topicId);
            intent.setClass(this.setBestAct.context, DetailAct.class);
            // An empty actKey skips closing the other activities.
            if (!TextUtils.isEmpty(this.setBestAct.actKey)) {
                RuntimeActManager.finishActivities(this.setBestAct.actKey);
            }
            this.setBestAct.startActivity(intent);
            this.setBestAct.finish();
        }
    }
}
