/*
 * Sizes a target ImageView to a fixed height, with the width scaled to the loaded bitmap's aspect
 * ratio, then hands the same URI to Ion to draw into that view. Callers set the context, view and
 * height through the chainable setters before loading starts. Only the completion callback does
 * any work, and it needs the context and view to be set by then.
 */
package com.solrano.forum;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.koushikdutta.ion.Ion;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 加载图像后按高度调整指定ImageView的尺寸并显示
 */
public class ImageLoadToViewListener implements ImageLoadingListener {

	Context context;

	ImageView imageView;

	/**
	 * Target layout height in pixels for the view. It defaults to 15 unless setMaxHeight is
	 * called.
	 */
	int maxHeight = 15;
	
	public ImageLoadToViewListener setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
		
		return this;
	}
	
	public ImageLoadToViewListener setContext(Context context) {
		this.context = context;
		
		return this;
	}
	
	public ImageLoadToViewListener setImageView(ImageView img) {
		imageView = img;
		
		return this;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// 改变宽度
		int w;
		if (loadedImage != null) {
			int ow = loadedImage.getWidth();
			int oh = loadedImage.getHeight();
			// Multiplying before dividing keeps the ratio in integer math: a 60x20 bitmap at
			// height 15 gives 15*60/20 = 45.
			w = maxHeight * ow / oh;
		} else {
			// With no bitmap, the view becomes a square of maxHeight on each side.
			w = maxHeight;
		}

		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		lp.width = w;
		lp.height = maxHeight;
		imageView.setLayoutParams(lp);

		// The image is fetched again through Ion instead of reusing loadedImage, so the first load
		// only decides the size.
		Ion.with(context, imageUri).withBitmap()
				.intoImageView(imageView);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

}
