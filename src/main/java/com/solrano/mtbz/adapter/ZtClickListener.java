/*
 * Opens FilterResAct for one ZtBean topic, carrying the adapter's forumId, the topic name as title
 * and its ztid.
 */
package com.solrano.mtbz.adapter;

import android.content.Intent;
import android.view.View;

import com.solrano.forum.FilterResAct;
import com.solrano.sjgslib.bean.ZtBean;

/**
 * @description 进入专题列表
 * 
 */
class ZtClickListener implements View.OnClickListener {
    final FilterAdapter adapter;
    private final ZtBean zt;

    /**
     * @param adapter
     * @param zt
     */
    ZtClickListener(FilterAdapter adapter, ZtBean zt) {
        this.adapter = adapter;
        this.zt = zt;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();

        // forumId is read from the adapter at click time, so a later setForumId call affects rows
        // already bound.
        intent.putExtra("forumid", adapter.forumId);
        intent.putExtra("title", zt.ztname);

        intent.putExtra("ztid", zt.ztid);
        intent.setClass(adapter.context, FilterResAct.class);
        adapter.context.startActivity(intent);
    }
}
