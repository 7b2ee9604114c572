/*
 * Logs an analytics event and opens SpecialListAct with a fixed title, starting it through
 * HomeAct's activity field.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

import com.solrano.phoneacespecial.SpecialListAct;
import com.umeng.analytics.MobclickAgent;

class HomeSpecialClickListener implements View.OnClickListener {

    final HomeAct activity;

    HomeSpecialClickListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent( activity.activity,"shouye_14");

        Intent intent = new Intent(activity.activity,SpecialListAct.class);
        intent.putExtra("title","高手专题");
        activity.activity.startActivity(intent);

    }
}
