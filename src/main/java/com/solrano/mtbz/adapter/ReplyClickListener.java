/*
 * Forwards a click on a reply row to the adapter's handler as a message with what 10 and the
 * clicked RlyPushBean in obj. When no handler is set, the click does nothing.
 */
package com.solrano.mtbz.adapter;

import android.os.Message;
import android.util.Log;
import android.view.View;

import com.solrano.sjgslib.bean.RlyPushBean;

class ReplyClickListener implements View.OnClickListener
{
    private final RlyPushBean push;
    final FleaMarketReplyAdapter adapter;

    ReplyClickListener(FleaMarketReplyAdapter fleaMarketReplyAdapter, RlyPushBean push)
    {
        this.adapter = fleaMarketReplyAdapter;
        this.push = push;
    }

    @Override
    public void onClick(View v)
    {
        Log.v("msgadapter", "...............click...");
        if (adapter.handler != null)
        {
            // The handler is read at click time, so a handler set after the row was bound still
            // receives the message.
            Message msg = adapter.handler.obtainMessage(10, push);
            msg.sendToTarget();
        }
    }
}
