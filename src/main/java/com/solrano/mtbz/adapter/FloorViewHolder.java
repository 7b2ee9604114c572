/*
 * Caches one reply row's nickname, floor number and header views; ReplyFloorAdapter re-adds the
 * header whenever it rebuilds that row.
 */
package com.solrano.mtbz.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

/**
 * @description 楼层视图类
 * 
 */
class FloorViewHolder {
    final ReplyFloorAdapter adapter;
    TextView nicknameView;
    TextView floorIdView;
    ViewGroup headLayout;

    /**
     * @param adapter
     */
    FloorViewHolder(ReplyFloorAdapter adapter) {
        this.adapter = adapter;
    }
}
