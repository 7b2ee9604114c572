/*
 * Reacts to the buttons of the update dialog: cancel just closes it, and confirm starts
 * downloading the bean's downurl through SoftUpdateManager.
 */
package com.solrano.mtbz.util;

import com.solrano.forum.R;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.parts.view.ConfirmDialog;
import com.solrano.parts.view.DialogCallback;
import com.solrano.sjgslib.pagebean.SoftUpdatePageBean;

class UpdateDialogListener implements DialogCallback {
    final SoftUpdateManager outer;
    private final SoftUpdatePageBean bean;
    private final ConfirmDialog dialog;

    UpdateDialogListener(SoftUpdateManager manager, SoftUpdatePageBean bean, ConfirmDialog dialog) {
        outer = manager;
        this.bean = bean;
        this.dialog = dialog;

    }

    @Override
    public void onCancel() {
        this.dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        // Without a network connection the dialog stays open and a toast is shown, so the user can
        // try again; the dialog closes only once the download has been requested.
        if (!CommonUtils.isNetworkConnected(outer.activity)) {
            ToastUtil.showToast(outer.activity, outer.activity.getString(R.string.tips_network_error));
        } else {
            outer.startDownload(bean.downurl);
            dialog.dismiss();
        }
    }
}
