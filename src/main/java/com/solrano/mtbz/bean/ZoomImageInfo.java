/*
 * Width, height and scale type for an image view, defaulting to match-parent width, wrap-content
 * height and centred scaling.
 */
package com.solrano.mtbz.bean;

import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 图片缩放属性
 * 
 */
public class ZoomImageInfo {
	public int width = ViewGroup.LayoutParams.MATCH_PARENT;
	public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
	public ImageView.ScaleType scale = ImageView.ScaleType.CENTER;
}
