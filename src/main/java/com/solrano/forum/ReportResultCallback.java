/*
 * Shows the outcome of a report submission and closes the report screen when the server reports
 * success.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.BasePageListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.BasePageBean;

class ReportResultCallback implements BasePageListener {
    final ReportAct reportAct;

    ReportResultCallback(ReportAct reportAct) {
        this.reportAct = reportAct;
    }

    @Override
    public void onBasePageLoaded(BasePageBean basePageBean) {
        if (basePageBean != null) {
            // The server message is shown whatever the errortype; only errortype 0 finishes the
            // screen.
            ToastUtil.showToast(this.reportAct.reportContext, basePageBean.msg);
            if (basePageBean.errortype == 0) {
                this.reportAct.finishWithResult();
            }
        } else {
            ToastUtil.showToast(this.reportAct.reportContext, "操作失败");
        }
    }
}
