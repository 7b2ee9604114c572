/*
 * Holds one user row's views; PhoneUserAdapter.getView fills these fields after inflating the row
 * and keeps the holder in the row's tag.
 */
package com.solrano.mtbz.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PhoneUserViewHolder
{
	public ImageView avatar;
	public TextView nickname;
	public TextView info;
	final PhoneUserAdapter owner;
	LinearLayout container;
	
	public PhoneUserViewHolder(final  PhoneUserAdapter owner){
		this.owner = owner;
	}
}
