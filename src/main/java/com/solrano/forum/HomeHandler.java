/*
 * Handles HomeAct messages: only what == 100 has a case, and every other message is ignored after
 * the base Handler.
 */
package com.solrano.forum;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class HomeHandler extends Handler {

    final HomeAct activity;

    HomeHandler(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                Log.v("post",  msg.obj == null ? "null" : msg.obj.toString());
                // arg1 of 2 resets paging and reloads topics; any other arg1 expects obj to be an
                // Integer count, which is logged and passed to updatePostCount.
                if ( msg.arg1 == 2) {
                    activity.resetPaging();
                    activity.reloadTopics();
                } else {
                    int count = (Integer)  msg.obj;
                    Log.v(activity.prefix, "当前发帖数量:" + count);
                    activity.updatePostCount(count);
                }
                break;
            default:
                break;
        }
    }
}
