/*
 * Holds the child views of one expert row so ExpertAdapter can fill a recycled row without
 * repeated findViewById calls; the adapter assigns the fields after construction.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ExpertViewHolder {
    final ExpertAdapter adapter;

    public ImageView avatar;

    public TextView username;

    public TextView userId;

    public TextView typeName;

    public TextView badge;

    public View submenu;
    
    public ExpertViewHolder(ExpertAdapter adapter) {
        super();
        this.adapter = adapter;
    }

}
