/*
 * Click handler that submits score type 1 through SetBestAct.
 */
package com.solrano.forum;

import android.view.View;

class SetBestTypeOneListener implements View.OnClickListener {
    final SetBestAct setBestAct;

    SetBestTypeOneListener(SetBestAct setBestAct) {
        this.setBestAct = setBestAct;
    }

    @Override
    public void onClick(View view) {
        this.setBestAct.submitScore(1);
    }
}
