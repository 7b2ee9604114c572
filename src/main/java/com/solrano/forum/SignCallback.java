/*
 * Shows the result of a sign request in its dialog. The message, the consecutive and total day
 * counts, the saved counts and the detail button all come from the returned SignBean.
 */
package com.solrano.forum;

import com.solrano.mtbz.bean.SignBean;
import com.solrano.mtbz.task.SignListener;
import com.solrano.mtbz.view.SignDialog;

class SignCallback implements SignListener {
    final HomeSignDialogListener parent;

    SignCallback(HomeSignDialogListener parent, SignDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    private final SignDialog dialog;
    @Override
    public void onSignResult(SignBean bean) {
        // A null bean leaves the dialog unchanged; when sign is false a fixed already-signed
        // message replaces the server message.
        if (bean!=null){
            if (bean.sign) {
                dialog.showMessage(bean.msg);
            } else {
                dialog.showMessage("你已经签到过了！");
            }
            dialog.setConsecutiveDays(bean.serial);
            dialog.setTotalDays(bean.total);

            dialog.saveSignCounts(bean.serial,bean.total);

            dialog.showDetailButton(bean);

        }
    }
}
