/*
 * Universal Image Loader listener that shows a loaded bitmap in one ImageView, or a default detail
 * image when loading fails. Start and cancel events are ignored.
 */
package com.solrano.mtbz.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.solrano.common.util.BitmapUtils;
import com.solrano.forum.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/*
 * 自定义ImageLoader的监听器
 */
class ImageLoadListener implements ImageLoadingListener {
	ImageView imageView;

	public ImageLoadListener(ImageView view) {
		this.imageView = view;
	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {

	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
		imageView.setImageResource(R.drawable.default_detail_image);

	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		Bitmap _mAlltranseBit;
		// A bitmap of exactly 320 by 320 is shrunk with BitmapUtils.zoomBitmap to 40 by 40 before
		// display. Any other size, for example 320 by 240, is shown as loaded.
		if (arg2.getHeight() == 320 && arg2.getWidth() == 320) {
			_mAlltranseBit = BitmapUtils.zoomBitmap(arg2, 40.0, 40.0);
		} else {
			_mAlltranseBit = arg2;
		}
		imageView.setImageBitmap(_mAlltranseBit);

	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {

	}

}
