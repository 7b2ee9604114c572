/*
 * Logs an analytics event and opens PhoneUsersAct for the home screen's current forum, passing its
 * forumId and parentId as the forumid and pid extras.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class HomePhoneUsersClickListener implements View.OnClickListener {

    final HomeAct activity;

    HomePhoneUsersClickListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent( activity.activity, "shouye_6");

        Intent intent = new Intent(activity.context, PhoneUsersAct.class);
        intent.putExtra("forumid", activity.forumId);
        intent.putExtra("pid", activity.parentId);
        activity.startActivity(intent);
    }
}
