package com.solrano.mtbz.adapter;

import android.view.View;

import com.solrano.sjgslib.bean.TopicExBean;

/**
 * Forwards a tapped image row's actpath to the adapter's resourceListener. The adapter attaches
 * this only when that listener is non-null.
 */
class LinkClickListener implements View.OnClickListener {
    private final TopicExBean topic;
    final PostResourceAdapter adapter;

    LinkClickListener(PostResourceAdapter adapter, TopicExBean topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        System.out.println("actpath = " + topic.actpath);
        adapter.resourceListener.accept(topic.actpath);
    }
}
