/*
 * Opens DetailAct for the search-result topic bound to the tapped row, passing its topicid.
 */
package com.solrano.mtbz.adapter;

import android.content.Intent;
import android.view.View;

import com.solrano.forum.DetailAct;
import com.solrano.sjgslib.bean.TopicBean;

class TopicClickListener2 implements View.OnClickListener {
    private final TopicBean topic;
    final SearchAdapter adapter_local;

    /**
     * @param adapter
     * @param topic
     */
    TopicClickListener2(SearchAdapter adapter, TopicBean topic) {
        this.adapter_local = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter_local.context, DetailAct.class);
        // The topic is captured when the row is bound, so the click opens that topic even if the
        // list changes later.
        intent.putExtra("topicid", topic.topicid);
        adapter_local.context.startActivity(intent);
    }
}
