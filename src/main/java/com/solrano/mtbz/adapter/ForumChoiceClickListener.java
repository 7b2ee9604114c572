/*
 * Click handler for one forum check box. It posts a message to the adapter's handler with what
 * 100, the ForumBean in obj and its row position in arg1.
 */
package com.solrano.mtbz.adapter;

import android.os.Message;
import android.view.View;

import com.solrano.sjgslib.bean.ForumBean;

class ForumChoiceClickListener implements View.OnClickListener
{
    final ForumChoiceAdapter adapter;
    private final ForumBean forum;
    private final int position;

    ForumChoiceClickListener(ForumChoiceAdapter adapter, int position, ForumBean forum)
    {
        this.adapter = adapter;
        this.position = position;
        this.forum = forum;
    }

    @Override
    public void onClick(View v)
    {
        System.out.println("" + "layout" + "   seldedd" + adapter.forums.get(position));

        Message msg = new Message();
        msg.what = 100;
        msg.obj = forum;
        msg.arg1 = position;
        // The handler given to the adapter's constructor must be non-null, or this call throws.
        adapter.handler.sendMessage(msg);
    }
}
