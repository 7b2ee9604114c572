/*
 * Answers the clear-records dialog for ForumListAct. Cancel only dismisses it. Confirm runs
 * ForumClearTask.clearForum(0), hides the list, shows the nothing-visited status, toasts success
 * and dismisses the dialog.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.parts.util.ToastUtil;
import com.solrano.parts.view.ConfirmDialog;
import com.solrano.parts.view.DialogCallback;
import com.solrano.sjgslib.data.ForumClearTask;

class ForumListClearConfirmCallback implements DialogCallback {
    final ForumListClearClickListener clearClickListener;
    private final ConfirmDialog dialog;

    ForumListClearConfirmCallback(final ForumListClearClickListener clearclicklistener, final ConfirmDialog dialog) {
        this.clearClickListener = clearclicklistener;
        this.dialog = dialog;
    }
    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        new ForumClearTask(clearClickListener.forumList.context).clearForum(0);
        // The list is hidden and the empty status shown at once, without a reload, so the screen
        // matches the cleared records.
        clearClickListener.forumList.listView.setVisibility(View.GONE);
        clearClickListener.forumList.showErrorStatus(R.string.ace_text_sorry_nothing_visit, true);
        ToastUtil.showToast(clearClickListener.forumList.context, "记录清空成功");
        dialog.dismiss();
    }
}
