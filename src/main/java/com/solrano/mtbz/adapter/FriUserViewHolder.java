/*
 * Caches the nick, choose button, VIP icon and at-count views of one FriUserAdapter row in the
 * row's tag, for reuse when the row is recycled.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class FriUserViewHolder {
	final FriUserAdapter adapter;

	FriUserViewHolder(FriUserAdapter adapter) {
		this.adapter = adapter;
	}

	TextView nickView;
	View chooseButton;
	ImageView vipIcon;
	TextView atCountView;
}
