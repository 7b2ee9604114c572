/*
 * Starts another app from the home screen, using the Intent stored as the clicked view's tag or,
 * when there is none, the package manager's launch intent for a fixed package.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

class HomeLaunchClientClickListener implements View.OnClickListener {

    final HomeAct activity;

    HomeLaunchClientClickListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent1 = (Intent) v.getTag();
        if (intent1 == null) {
            intent1 = activity.getPackageManager()
                    .getLaunchIntentForPackage("com.solrano.clientlexun");
        }
        // getLaunchIntentForPackage returns null when that package has no launcher entry, and then
        // the click does nothing.
        if (intent1 != null) {
            activity.startActivity(intent1);
        }
    }

}
