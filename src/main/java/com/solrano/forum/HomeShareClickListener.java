/*
 * For a logged-in user, logs an analytics event and opens a web page whose query carries
 * UserInfo.userKey; when checkLogin(1) fails, nothing else happens.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.common.user.UserInfo;
import com.solrano.parts.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

class HomeShareClickListener implements View.OnClickListener {

    final HomeAct activity;

    HomeShareClickListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.loadLoginInfo().checkLogin(1)) {
            MobclickAgent.onEvent( activity.activity, "shouye_3");
            CommonUtils.openWebView(activity.context, "https://act.app.example/sjzt/sjhdzx.aspx?lxt="+ UserInfo.userKey);
        }
    }

}
