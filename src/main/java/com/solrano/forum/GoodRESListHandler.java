/*
 * Android Handler tied to a GoodRESListActivity; handleMessage passes each message to the base
 * Handler and reads its what code without branching on it.
 */
package com.solrano.forum;

import android.os.Handler;
import android.os.Message;

/**
 * 消息分发
 *
 */
class GoodRESListHandler extends Handler
{
    final GoodRESListActivity activity;

    GoodRESListHandler(final GoodRESListActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        final int what = msg.what;
    }
}
