/*
 * Opens the topic detail screen for the clicked view, reading the topic id from that view's tag.
 */
package com.solrano.mtbz.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.solrano.forum.DetailAct;

/**
 * 默认处理帖子列表的点击事件
 * 
 * 
 */
class ReportClickListener implements View.OnClickListener {

    final ReportAdapter adapter;

    /**
     * @param adapter
     */
    ReportClickListener(ReportAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag must be a numeric String; a null or empty tag does nothing, and non-digits make
        // parseInt throw NumberFormatException.
        String topicid = (String) view.getTag();
        if (!TextUtils.isEmpty(topicid)) {
            int topicIdValue = Integer.parseInt(topicid);
            Intent intent = new Intent(adapter.context, DetailAct.class);
            intent.putExtra("topicid", topicIdValue);
            adapter.context.startActivity(intent);
        }
    }
}
