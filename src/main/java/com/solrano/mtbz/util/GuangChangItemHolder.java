/*
 * Holds the views of one grid cell and fills them from a bean in bind. GuangChangListBuilder
 * creates one holder per cell, and the click listener attached in the constructor reads the bean
 * and badge stored here.
 */
package com.solrano.mtbz.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.common.util.BitmapDecoder;
import com.solrano.forum.R;
import com.solrano.mtbz.bean.GuangChnagItemBean;

class GuangChangItemHolder {

    TextView titleView;
    ImageView imageView;
    TextView newBadge;
    GuangChnagItemBean bean;
    final GuangChangListBuilder adapter;
    View itemView;

    public GuangChangItemHolder(GuangChangListBuilder builder, View view) {
        adapter = builder;
        itemView = view;
        titleView = (TextView) itemView.findViewById(R.id.sjgs_guangchang_item_text);
        imageView = (ImageView) itemView.findViewById(R.id.sjgs_guangchang_item_img);
        newBadge = (TextView) itemView.findViewById(R.id.square_shown_red_point_id);
        // Title and image start empty, so a cell bound to null past the end of the list stays
        // blank.
        titleView.setText("");
        imageView.setImageBitmap(null);
        itemView.setOnClickListener(new GuangChangItemClickListener(this));
    }

    public void bind(GuangChnagItemBean b) {
        bean = b;
        // A null bean marks a padding cell in the last row, and that cell is made unclickable.
        if (b == null) {
            itemView.setClickable(false);
            return;
        }
        itemView.setClickable(true);
        titleView.setText(b.title);
        try {
            imageView.setImageBitmap(BitmapDecoder.decodeResource(adapter.context, b.imgResId));
        } catch (Exception e1) {
            // If decoding the drawable resource throws, it is retried with decodeResourceSafe.
            imageView.setImageBitmap(BitmapDecoder.decodeResourceSafe(adapter.context, b.imgResId));
            e1.printStackTrace();
        }
        // Only a bean with isNew set changes the badge, and it hides it; otherwise the badge keeps
        // the visibility set in the layout.
        if (b.isNew) { // 隐藏红点标记
            newBadge.setVisibility(View.GONE);
        }
    }
}
