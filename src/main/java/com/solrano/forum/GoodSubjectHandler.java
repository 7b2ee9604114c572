/*
 * Message handler for GoodSubjectActivity whose switch has no cases, so every message only reaches
 * the base Handler.
 */
package com.solrano.forum;

import android.os.Handler;
import android.os.Message;

class GoodSubjectHandler extends Handler {
    final GoodSubjectActivity activity;
    GoodSubjectHandler(GoodSubjectActivity activity){
        this.activity=activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        }
    }
}
