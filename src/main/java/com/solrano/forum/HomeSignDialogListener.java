/*
 * Handles the buttons of the SignDialog. Signing runs a SignTask with the logged-in user's key,
 * and its SignCallback reports to the same dialog. Closing only dismisses the dialog.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.SignTask;
import com.solrano.mtbz.view.SignDialog;

class HomeSignDialogListener implements com.solrano.mtbz.view.SignDialogListener {

    final HomeSignClickListener parent;
    HomeSignDialogListener(HomeSignClickListener parent, SignDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    private final SignDialog dialog;

    @Override
    public void onSign() {
        SignTask signTask  = new SignTask(parent.activity.activity);
        signTask.setKey(parent.activity.loadLoginInfo().getKey());
        signTask.setListener(new SignCallback(this,dialog)).execute();
    }

    @Override
    public void onClose() {
        dialog.dismiss();
    }
}
