/*
 * Shows another user's avatar in MyselfOtherAct's avatarView. A failed load shows the img_hover1
 * drawable, and a completed, non-recycled bitmap gets rounded corners before display. Start and
 * cancel are ignored.
 */
package com.solrano.forum;

import android.graphics.Bitmap;
import android.view.View;

import com.solrano.common.util.BitmapUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class MyselfOtherAvatarLoadListener implements ImageLoadingListener {

	final MyselfOtherAct activity;
	
	MyselfOtherAvatarLoadListener(MyselfOtherAct act) {
		activity = act;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		activity.avatarView.setImageResource(R.drawable.img_hover1);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null or recycled bitmap leaves the view unchanged, since a recycled bitmap cannot be
		// drawn.
		if (loadedImage != null && !loadedImage.isRecycled()) {
			Bitmap bitmap = null;

			try {
				bitmap = BitmapUtils.toRoundCorner(loadedImage, 5);
			} catch (Exception e) {
				// If rounding throws, the view keeps whatever it already shows.
				return;
			}

			activity.avatarView.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

}
