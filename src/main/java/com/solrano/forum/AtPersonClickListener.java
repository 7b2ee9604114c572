/*
 * Opens the person-picker screen from the reply editor, expecting the choice to come back as an
 * activity result.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

class AtPersonClickListener implements View.OnClickListener {
    final SendRefReplyAct sendRefReplyAct;

    AtPersonClickListener(SendRefReplyAct sendRefReplyAct) {
        this.sendRefReplyAct = sendRefReplyAct;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.sendRefReplyAct.activity, AtPersonAct.class);
        // The choice arrives in that activity's onActivityResult under request code 121.
        this.sendRefReplyAct.activity.startActivityForResult(intent, 121);
    }
}
