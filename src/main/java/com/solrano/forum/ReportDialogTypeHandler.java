/*
 * Applies a report type picked from a popup. Message 100 closes the popup, takes the chosen
 * ArticleType, stores its type id and shows its name.
 */
package com.solrano.forum;

import android.os.Handler;
import android.os.Message;

import com.solrano.sendtopic.bean.ArticleType;

class ReportDialogTypeHandler extends Handler {
    final ReportAct reportAct;

    ReportDialogTypeHandler(ReportAct reportAct) {
        this.reportAct = reportAct;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 100) {
            if (this.reportAct.typePopup != null) {
                this.reportAct.typePopup.dismiss();
            }
            // With no object attached, arg1 indexes reportTypes, so arg1 = 2 picks the third
            // entry.
            ArticleType articleType = (ArticleType) message.obj;
            if (articleType == null) {
                articleType = (ArticleType) this.reportAct.reportTypes.get(message.arg1);
            }
            this.reportAct.selectedReportType = articleType.type_id;
            this.reportAct.reportTypeText.setText(articleType.name);
        }
    }
}
