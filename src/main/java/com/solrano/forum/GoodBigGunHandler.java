/*
 * Android Handler tied to a GoodBigGunActivity; handleMessage passes each message to the base
 * Handler and reads its what code without branching on it.
 */
package com.solrano.forum;

import android.os.Handler;
import android.os.Message;

/**
 * 消息分发
 *
 */
class GoodBigGunHandler extends Handler
{
    final GoodBigGunActivity activity;

    GoodBigGunHandler(final GoodBigGunActivity activity)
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
