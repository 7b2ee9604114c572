/*
 * Builds a ConfirmDialog on click that asks whether to clear the visit records for
 * ForumListSpecialAct. It attaches a ForumListSpecialClearConfirmCallback.
 */
package com.solrano.forum;

import android.view.View;
import android.view.View.OnClickListener;

import com.solrano.parts.view.ConfirmDialog;

class ForumListSpecialClearClickListener implements OnClickListener {
    final ForumListSpecialAct forumListSpecial;

    ForumListSpecialClearClickListener(final ForumListSpecialAct forumListSpecial) {
        this.forumListSpecial = forumListSpecial;
    }

    @Override
    public void onClick(View v) {
        final ConfirmDialog dialog = new ConfirmDialog(forumListSpecial.activity, "亲,确定要清空访问记录吗?");
        // The dialog is handed to the callback so that either answer can dismiss it.
        dialog.setCallback(new ForumListSpecialClearConfirmCallback(this, dialog));

    }

}
