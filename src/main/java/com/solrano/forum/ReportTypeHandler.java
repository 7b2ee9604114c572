/*
 * Applies a report target picked from a popup. Message 100 closes playsPopup, stores the chosen
 * ArticleType's id and shows its name in playsText.
 */
package com.solrano.forum;

import android.os.Handler;
import android.os.Message;

import com.solrano.sendtopic.bean.ArticleType;

class ReportTypeHandler extends Handler {
    final ReportAct reportAct;

    ReportTypeHandler(ReportAct reportAct) {
        this.reportAct = reportAct;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 100) {
            if (this.reportAct.playsPopup != null) {
                this.reportAct.playsPopup.dismiss();
            }
            ArticleType articleType = (ArticleType) message.obj;
            // Without an object, arg1 indexes reportTargets; other message codes are ignored.
            if (articleType == null) {
                articleType = (ArticleType) this.reportAct.reportTargets.get(message.arg1);
            }
            this.reportAct.selectedReportTarget = articleType.type_id;
            this.reportAct.playsText.setText(articleType.name);
        }
    }
}
