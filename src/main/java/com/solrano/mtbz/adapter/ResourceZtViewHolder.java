/*
 * Caches a resource row's picture, title, remark and clickable layout views, plus the
 * HomeListItemBean loader that moves with the row when it is recycled.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.mtbz.bean.HomeListItemBean;

class ResourceZtViewHolder {
    final ResourceZtAdapter adapter;
    public ImageView picView;
    TextView titleText;
    TextView contentText;
    View topicLayout;
    HomeListItemBean loader;

    ResourceZtViewHolder(ResourceZtAdapter adapter) {
	this.adapter = adapter;
    }

}
