/*
 * Builds a ConfirmDialog on click that asks whether to clear the visit records. It attaches a
 * ForumListClearConfirmCallback.
 */
package com.solrano.forum;

import android.view.View;
import android.view.View.OnClickListener;

import com.solrano.parts.view.ConfirmDialog;

class ForumListClearClickListener implements OnClickListener {
    final ForumListAct forumList;

    ForumListClearClickListener(final ForumListAct forumlist) {
        this.forumList = forumlist;
    }

    @Override
    public void onClick(View v) {
        final ConfirmDialog dialog = new ConfirmDialog(forumList.activity, "亲,确定要清空访问记录吗?");
        // The dialog is handed to the callback so that either answer can dismiss it.
        dialog.setCallback(new ForumListClearConfirmCallback(this, dialog));

    }

}
