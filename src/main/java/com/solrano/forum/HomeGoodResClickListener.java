/*
 * Opens GoodResAllAct with a fixed title after logging an analytics event, and clears the button's
 * red-dot badge if it is showing.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

import com.solrano.parts.util.SharedPrefs;
import com.umeng.analytics.MobclickAgent;

class HomeGoodResClickListener implements View.OnClickListener {

    final HomeAct activity;

    HomeGoodResClickListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
		MobclickAgent.onEvent( activity.activity,"shouye_2");
        // The badge is cleared only while it is visible; storing false under FIRST_PG_RES_BTN
        // before hiding it keeps the preference and the view in agreement.
        if (activity.filterRedDot.getVisibility() == View.VISIBLE) {
            SharedPrefs.putBoolean(activity.context, "FIRST_PG_RES_BTN", false);
            activity.filterRedDot.setVisibility(View.GONE);
        }

        Intent intent = new Intent(activity.context,GoodResAllAct.class);
        intent.putExtra("title","好资源");
        activity.startActivity(intent);


    }

}
