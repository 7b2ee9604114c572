/*
 * Puts the loaded avatar into activity.avatarView with corners rounded by BitmapUtils. Started,
 * failed and cancelled loads are ignored, so the view keeps whatever it showed.
 */
package com.solrano.forum;

import android.graphics.Bitmap;
import android.view.View;

import com.solrano.common.util.BitmapUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class MyselfAvatarLoadListener implements ImageLoadingListener {

	final MyselfAct activity;

	MyselfAvatarLoadListener(MyselfAct activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingCancelled(String subject, View v) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
		// A null or already recycled bitmap is skipped, since drawing a recycled bitmap fails.
		if (bitmap == null || bitmap.isRecycled())
			return;
		Bitmap b = BitmapUtils.roundCorners(bitmap, 5);
		activity.avatarView.setImageBitmap(b);
	}

	@Override
	public void onLoadingFailed(String imageUri, View v, FailReason reason) {
	}

	@Override
	public void onLoadingStarted(String imageUrl, View v) {
	}

}
