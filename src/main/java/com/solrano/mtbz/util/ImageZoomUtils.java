/*
 * Works out display sizes and scale types for bitmaps. fitWidthInfo scales to a fixed height and
 * caps the width at the screen. computeZoomInfo sizes an image in steps by its width, measured
 * against 70 percent of BaseApplication's screen width.
 */
package com.solrano.mtbz.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solrano.forum.BaseApplication;
import com.solrano.mtbz.bean.ZoomImageInfo;

public class ImageZoomUtils {

	// 裁剪到屏幕宽度
	public static ZoomImageInfo fitWidthInfo(Bitmap bitmap, int screenWidth,
			int showImgHeight) {
		ZoomImageInfo zoomInfo = new ZoomImageInfo();
		zoomInfo.width = screenWidth;
		zoomInfo.height = showImgHeight;
		zoomInfo.scale = ImageView.ScaleType.CENTER_CROP;
		try {
			double width = Double.valueOf(bitmap.getWidth());
			double height = Double.valueOf(bitmap.getHeight());

			double h = showImgHeight;
			// Keeps the aspect ratio at the given height: an 800x600 bitmap at height 300 gives
			// width 400, which a 360 screen caps to 360.
			double w = (h / height) * width;
			zoomInfo.width = (int) w;
			if (zoomInfo.width > screenWidth) {
				// 缩小
				zoomInfo.width = screenWidth;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		return zoomInfo;
	}

	/**
	 * With a 1080 screen, maxWidth is 756. A 500x400 bitmap with margin 20, not taller than half
	 * the screen, gets width 736, height 588 and FIT_CENTER. A width that sits on a shared
	 * boundary goes to the earlier tier.
	 */
	public static ZoomImageInfo computeZoomInfo(Bitmap bitmap, int margin,
			int imgType) {
		ZoomImageInfo zoomInfo = new ZoomImageInfo();
		if (bitmap != null) {
			int bw = bitmap.getWidth();
			int bh = bitmap.getHeight();

			int maxWidth = (int) (BaseApplication.screenWidth * 0.7);
			int maxHeight = BaseApplication.screenHeight;
			// -1 and -2 mark that no size has been chosen. A tier that picks a width no larger
			// than the bitmap leaves the height at -2 and the scale as constructed.
			int nw = -1;
			int nh = -2;

			boolean isTooHigh = false;

			if (bh > BaseApplication.screenHeight / 2) {
				isTooHigh = true;
			}
			if ((imgType == 1 || bw >= maxWidth / 2) && !isTooHigh) {

				nw = maxWidth - margin;
				if (nw > bw) {
					double percent = (double) nw / bw;
					nh = (int) (bh * percent);
					zoomInfo.scale = ImageView.ScaleType.FIT_CENTER;
				}
			} else if (bw >= maxWidth / 3 && bw <= maxWidth / 2) {
				nw = (int) (maxWidth * 0.7) - margin;
				if (nw > bw) {
					double percent = (double) nw / bw;
					nh = (int) (bh * percent);
					zoomInfo.scale = ImageView.ScaleType.FIT_CENTER;
				}

			} else if (bw >= maxWidth / 4 && bw <= maxWidth / 3) {
				nw = (int) (maxWidth * 0.6) - margin;
				if (nw > bw) {
					double percent = (double) nw / bw;
					nh = (int) (bh * percent);
					zoomInfo.scale = ImageView.ScaleType.FIT_CENTER;
				}
			}
			if (nw == -1 && nh == -2) {
				// 未被缩放的图片放大显示
				if (imgType != 1 && bw > 100 && bh > 100 && !isTooHigh) {
					int dw = (int) (bw * 0.8);
					int dh = (int) (bh * 0.8);
					nw = bw + dw;
					nh = bh + dh;
					zoomInfo.scale = ImageView.ScaleType.FIT_XY;
				} else {
					zoomInfo.scale = ImageView.ScaleType.FIT_CENTER;
					nw = -1;
					nh = -2;
				}
			}
			zoomInfo.height = nh;
			zoomInfo.width = nw;
		}
		return zoomInfo;
	}
}
