/*
 * Handles the settings confirm dialog: cancel only closes it, while confirm resets the font size
 * level to 2, selects the forum tab, flags the app as initialized, finishes the settings screen,
 * logs out and closes the dialog.
 */
package com.solrano.forum;

import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.view.ConfirmDialog;
import com.solrano.parts.view.DialogCallback;

class SetUpDialogListener implements DialogCallback {
    final SetUpAct setUpAct;
    private final ConfirmDialog callback;

    SetUpDialogListener(SetUpAct setUpAct, ConfirmDialog confirmDialog) {
        this.setUpAct = setUpAct;
        this.callback = confirmDialog;
    }

    @Override
    public void onCancel() {
        callback.close();
    }

    @Override
    public void onConfirm() {
        SetUpAct.fontSizeLevel = 2;
        DefaultAct.selectTab(DefaultAct.TAB_FORUM);
        BaseApplication.initialized = true;
        this.setUpAct.finish();
        CommonUtils.logout(this.setUpAct.activity, true);
        this.callback.close();
        BaseApplication.initialized = true;
    }
}
