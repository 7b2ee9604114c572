/*
 * Opens DefaultAct for the home forum, with homeRequestCode as the forum id, a fixed title and
 * forum name, and parent id 0.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

class HomeForumClickListener implements View.OnClickListener {

    final HomeAct activity;

    HomeForumClickListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(activity.context, DefaultAct.class);
        in.putExtra("forumid", HomeAct.homeRequestCode);
        in.putExtra("title", "安卓论坛");
        in.putExtra("forumname", "安卓论坛");
        in.putExtra("pid", 0);
        // The same extras are stored in BaseApplication.extras and networkFlag is set before the
        // launch, so both are in place when DefaultAct starts.
        BaseApplication.extras = in.getExtras();
        BaseApplication.networkFlag = true;
        activity.startActivity(in);
    }
}
