/*
 * Caches the seven views of a member row, found once at inflation, so getView can rebind a
 * recycled row without searching its layout.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ForumManagerViewHolder {
	public ImageView avatar;
	public TextView nick;
	public TextView onlineStatus;
	public TextView userId;
	public TextView role;
	public TextView boardLevel;
	public View rowLayout;
	
	final ForumManagerAdapter adapter;
	public ForumManagerViewHolder(ForumManagerAdapter adapter)
	{
		this.adapter=adapter;
	}
}
