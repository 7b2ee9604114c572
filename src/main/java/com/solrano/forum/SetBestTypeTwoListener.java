/*
 * Click handler that submits score type 2 through SetBestAct.
 */
package com.solrano.forum;

import android.view.View;

class SetBestTypeTwoListener implements View.OnClickListener {
    final SetBestAct setBestAct;

    SetBestTypeTwoListener(SetBestAct setBestAct) {
        this.setBestAct = setBestAct;
    }

    @Override
    public void onClick(View view) {
        this.setBestAct.submitScore(2);
    }
}
