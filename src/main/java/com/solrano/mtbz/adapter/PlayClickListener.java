/*
 * Passes the topic's actpath to UpdateDownloader.installApk when tapped. The adapter attaches it
 * only to badges showing the online-music icon.
 */
package com.solrano.mtbz.adapter;

import android.view.View;

import com.solrano.mtbz.util.UpdateDownloader;
import com.solrano.sjgslib.bean.TopicExBean;

class PlayClickListener implements View.OnClickListener {
    private final TopicExBean topic;
    final PostResourceAdapter adapter;

    PlayClickListener(PostResourceAdapter adapter, TopicExBean topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        System.out.println(topic.actpath);
        UpdateDownloader.getInstance(adapter.context).installApk(topic.actpath);
    }
}
