/*
 * View holder for a ReplyAdapter row. It keeps references to the row's header, content and picture
 * views, and to a layout and container used for nested replies.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrano.mtbz.view.ReplyFloor;

/**
 * 
 *         用于获取当前点评组item的holder
 */
class ReplyHolder {

    View root;

    ImageView avatar;

    View divider;

    TextView titleView;

    TextView nicknameView;

    TextView timeView;

    TextView floorView;

    TextView useView;

    TextView scoreView;

    TextView rankView;

    ReplyFloor contentView;

    View picLayout;

    ImageView pic1;

    ImageView pic2;

    ImageView pic3;

    LinearLayout subLayout;

    LinearLayout subContainer;

    ReplySubHolder[] subHolders;

    final ReplyAdapter owner;

    ReplyHolder(ReplyAdapter owner) {
        this.owner = owner;
        // Starts with four empty slots, one for each ReplySubHolder.
        subHolders = new ReplySubHolder[4];
    }

}
