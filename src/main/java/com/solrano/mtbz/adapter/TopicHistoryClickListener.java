/*
 * Opens DetailAct for the topic stored as the clicked view's tag, passing its Topicid as the
 * "topicid" extra. A view without a tag is ignored.
 */
package com.solrano.mtbz.adapter;

import android.content.Intent;
import android.view.View;

import com.solrano.forum.DetailAct;
import com.solrano.sjgslib.bean.TopicHisoplogBean;

class TopicHistoryClickListener implements View.OnClickListener
{

    final TopicHistoryAdapter adapter;

    TopicHistoryClickListener(TopicHistoryAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        TopicHisoplogBean p = (TopicHisoplogBean) v.getTag();
        if (p != null)
        {
            Intent intent = new Intent(adapter.context, DetailAct.class);
            intent.putExtra("topicid", p.Topicid);
            adapter.context.startActivity(intent);
        }

    }

}
