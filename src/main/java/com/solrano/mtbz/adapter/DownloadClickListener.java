/*
 * Handles a tap on a file row's action button. It records an analytics event, then either opens
 * the topic's actpath in a browser or hands actpath and the row title to UpdateDownloader to start
 * a download. An exception from any of these steps is swallowed, and actpath is logged in either
 * case.
 */
package com.solrano.mtbz.adapter;

import android.util.Log;
import android.view.View;

import com.solrano.mtbz.util.UpdateDownloader;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.bean.TopicExBean;
import com.umeng.analytics.MobclickAgent;

class DownloadClickListener implements View.OnClickListener {
    private final String title;
    private final TopicExBean topic;
    final PostResourceAdapter adapter;

    DownloadClickListener(PostResourceAdapter adapter, TopicExBean topic, String title) {
        this.adapter = adapter;
        this.topic = topic;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        try {
            MobclickAgent.onEvent(adapter.context, "shouye_23");
            // Only fromtype 1 goes to the browser. Every other value, 0 included, takes the
            // download path.
            if (topic.fromtype == 1) {
                CommonUtils.openInBrowser(adapter.context, topic.actpath);
            } else {
                UpdateDownloader.getInstance(adapter.context).initDownloadManager(adapter.application, adapter.context, topic.actpath, title);
            }
        } catch (Exception ex) {
        }
        Log.v("PostResource","下载附件:"+topic.actpath);
    }
}
