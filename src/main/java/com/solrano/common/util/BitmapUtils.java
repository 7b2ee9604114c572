/*
 * Bitmap transforms: rounding corners by masking with a rounded rectangle, and scaling to an exact
 * width and height.
 */
package com.solrano.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class BitmapUtils {

	/** 圆角图片 */
	public static Bitmap roundCorners(Bitmap bitmap, int radius) {
		if (bitmap == null) {
			return null;
		}
		try {
			Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			// The output is cleared to transparent and the rounded rectangle is drawn as a mask.
			// SRC_IN then keeps source pixels only where the mask is opaque, so the corners stay
			// transparent.
			canvas.drawARGB(0, 0, 0, 0);
			canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, rect, rect, paint);
			return output;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			// When memory runs short, the unrounded original comes back instead of null.
			return bitmap;
		}
	}

	public static Bitmap toRoundCorner(Bitmap bitmap, int radius) {
		return roundCorners(bitmap, radius);
	}

	/** 缩放到指定宽高 */
	public static Bitmap zoomBitmap(Bitmap bitmap, double width, double height) {
		if (bitmap == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		// x and y scale separately, so the aspect ratio is not kept; taking 200x100 to 100x100
		// scales x by 0.5 and y by 1.
		matrix.postScale((float) (width / bitmap.getWidth()), (float) (height / bitmap.getHeight()));
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
