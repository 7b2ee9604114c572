/*
 * Html image getter that loads each image source into one ImageView through Ion. It returns a
 * transparent drawable with zero bounds, so the image takes no space in the text itself.
 */
package com.solrano.forum;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.ImageView;

class UrlImageGetter implements Html.ImageGetter {
	final GoodResAllAct activity;

	public UrlImageGetter(GoodResAllAct activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	ImageView imageView;

	@Override
	public Drawable getDrawable(String source) {
		if (imageView != null) {
			com.koushikdutta.ion.Ion.with(activity.context, source).withBitmap().intoImageView(imageView);
		}
		Drawable drawable = activity.getResources().getDrawable(R.drawable.transparent);
		drawable.setBounds(0, 0, 0, 0);
		return drawable;
	}
}
