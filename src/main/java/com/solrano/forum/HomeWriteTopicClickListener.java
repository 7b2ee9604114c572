/*
 * Opens WriteTopicActivity for the home forum, passing the current userId and forumId, only once
 * LoginChecker accepts the user; the analytics event is sent only then.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

import com.solrano.common.user.UserInfo;
import com.solrano.login.utils.LoginChecker;
import com.solrano.sendtopic.WriteTopicActivity;
import com.umeng.analytics.MobclickAgent;

class HomeWriteTopicClickListener implements View.OnClickListener {

    final HomeAct activity;

    HomeWriteTopicClickListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginChecker checker = new LoginChecker(activity.context);
        // When checkLogin(1) returns false, no event is logged and nothing is opened here.
        if (checker.checkLogin(1)) {
            MobclickAgent.onEvent( activity.activity, "shouye_8");
            Intent intent = new Intent(activity.context,
                    WriteTopicActivity.class);
            intent.putExtra("userid", UserInfo.userId);
            intent.putExtra("forumid", activity.forumId);
            activity.startActivity(intent);
        }
    }

}
