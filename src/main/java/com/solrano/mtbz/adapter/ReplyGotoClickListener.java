/*
 * Handles a row's reply button. It stores the row's whole reply list on the activity as
 * pendingFloors, then passes the main reply's rid to the adapter's sub-reply listener.
 */
package com.solrano.mtbz.adapter;

import android.view.View;

import com.solrano.sjgslib.bean.RlyBean;

import java.util.List;

/**
 * 
 *         楼中楼切换
 */
class ReplyGotoClickListener implements View.OnClickListener {

    final ReplyAdapter2 adapter;
    private final RlyBean bean;
    private final List floorList;

    ReplyGotoClickListener(ReplyAdapter2 adapter, List floorList, RlyBean bean) {
        this.adapter = adapter;
        this.floorList = floorList;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // 点击回调,获取跟贴楼中楼
        if (adapter.activity != null) {
            // This is set before the listener is called, so the list is already in place when the
            // callback runs.
            adapter.activity.pendingFloors = floorList;
        }
        adapter.subReplyListener.onIndex(bean.rid);
    }
}
