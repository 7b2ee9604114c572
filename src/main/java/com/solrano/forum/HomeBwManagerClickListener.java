/*
 * Click handler for a home-screen button: it records an analytics event and then starts
 * BWManagerAct with an explicit intent that carries no extras.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class HomeBwManagerClickListener implements View.OnClickListener {

    final HomeAct activity;

    HomeBwManagerClickListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent( activity.activity, "shouye_4");
        Intent intent = new Intent(activity.context,
                BWManagerAct.class);
        activity.startActivity(intent);
    }

}
