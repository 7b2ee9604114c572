/*
 * Click handler that closes the sign-in screen without doing anything else.
 */
package com.solrano.forum;

import android.view.View;

class SignInCancelListener implements View.OnClickListener {
    final SginInAct signInAct;

    SignInCancelListener(SginInAct sginInAct) {
        this.signInAct = sginInAct;
    }

    @Override
    public void onClick(View view) {
        signInAct.finish();
    }
}
