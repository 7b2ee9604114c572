/*
 * Shows a SignDialog from the home screen after logging an analytics event. A
 * HomeSignDialogListener holding this listener and the dialog handles its buttons.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.view.SignDialog;
import com.umeng.analytics.MobclickAgent;

class HomeSignClickListener implements View.OnClickListener {
    final HomeAct activity;

    HomeSignClickListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent( activity.activity,"shouye_1");
        SignDialog signDialog = new SignDialog(activity, R.style.MyDialogStyle);
        signDialog.setListener(new HomeSignDialogListener(this,signDialog));
        signDialog.show();
    }

}
