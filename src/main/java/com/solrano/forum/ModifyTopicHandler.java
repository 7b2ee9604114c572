/*
 * Shows the text carried by messages that the topic update tasks post: what 1 carries a server
 * error and what 2 a success text, and both are displayed the same way. Other codes are ignored.
 * The default Handler constructor binds it to the looper of the thread that creates it.
 */
package com.solrano.forum;

import android.os.Handler;
import android.os.Message;

import com.solrano.common.util.MessageUtils;

    /***
     * 帖子信息处理器
     *
     */
    public class ModifyTopicHandler extends Handler {
        final ModifyTopicActivity activity;

        public ModifyTopicHandler(
                final ModifyTopicActivity activity) {
            super();
            this.activity = activity;
        }

        /**
         * 消息处理方法
         * @param msg 消息对象
         */
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                MessageUtils.showMessage(this.activity, (String) msg.obj);
            } else if (msg.what == 2) {
                MessageUtils.showMessage(this.activity, (String) msg.obj);
            }
        }
    }
