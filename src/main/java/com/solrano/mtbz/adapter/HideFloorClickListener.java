/*
 * Forwards a click on the hidden-floors placeholder to the adapter's FloorListener, passing the
 * adapter's current items and floor at click time.
 */
package com.solrano.mtbz.adapter;

import android.view.View;

/**
 * @description 隐藏楼层点击事件
 * 
 */
class HideFloorClickListener implements View.OnClickListener {
    final ReplyFloorAdapter adapter;

    /**
     * @param adapter
     */
    HideFloorClickListener(ReplyFloorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.floorListener.onFloorClick(adapter.items, adapter.floor);
    }
}
