/*
 * Caches a ranked user row's views and its HomeListItemBean loader, which stays with the row view
 * across recycling so each bind can repoint it.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.mtbz.bean.HomeListItemBean;

class GoodexViewHolder {
    final GoodexUserAdapter adapter;
    public ImageView picView;
    TextView nickText;
    TextView updateCountText;
    TextView rankText;
    View itemLayout;
    HomeListItemBean loader;

    GoodexViewHolder(GoodexUserAdapter adapter) {
	this.adapter = adapter;
    }

}
