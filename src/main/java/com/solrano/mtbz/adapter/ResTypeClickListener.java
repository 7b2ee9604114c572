/*
 * Opens the listing for a resource category, carrying the adapter's forumId, the shown title and
 * the category's classid and type.
 */
package com.solrano.mtbz.adapter;

import android.content.Intent;
import android.view.View;

import com.solrano.forum.FilterResAct;
import com.solrano.forum.GoodRESListActivity;
import com.solrano.sjgslib.bean.TopicResourcesTypeBean;

/**
 * 进入资源分类
 * 
 * 
 */
class ResTypeClickListener implements View.OnClickListener {
    final FilterAdapter adapter;
    private final String title;
    private final TopicResourcesTypeBean type;

    /**
     * @param adapter
     * @param title
     * @param type
     */
    ResTypeClickListener(FilterAdapter adapter, String title, TopicResourcesTypeBean type) {
        this.adapter = adapter;
        this.title = title;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("forumid", adapter.forumId);
        intent.putExtra("title", title);

        intent.putExtra("classid", type.classid);
        // typeid minus 100 gives the soft type, e.g. typeid 101 sends 1 and 102 sends 2.
        intent.putExtra("softtype", type.typeid - 100);
        // 判断是否是精品资源列表
        if (adapter.listType == 201) {
            intent.putExtra("type", 7);
            intent.setClass(adapter.context, GoodRESListActivity.class);
        } else {
            intent.setClass(adapter.context, FilterResAct.class);
        }
        adapter.context.startActivity(intent);
    }
}
