/*
 * Receives an image loader's result for one image embedded in a text. It scales the bitmap to a
 * target height, places it as a ContentDrawableSpan over a fixed range of a shared
 * SpannableStringBuilder, and then notifies the SpanLoadCallback so the text can be refreshed.
 * Only completed loads do anything; the started, failed and cancelled events are ignored, so those
 * ranges keep their plain text.
 */
package com.solrano.mtbz.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.solrano.parts.util.CommonUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class SpannableImageLoader implements ImageLoadingListener {
    private final int spanStart;
    private final SpannableStringBuilder spannable;
    private final Context context;
    private final String tag;
    /**
     * Target height, in pixels, for the scaled image.
     */
    private final float targetSize;
    private final int spanEnd;
    private final SpanLoadCallback callback;

    SpannableImageLoader(float size, Context context, String tag, SpannableStringBuilder spannable, int start, int end,
            SpanLoadCallback callback) {
        targetSize = size;
        this.context = context;
        this.tag = tag;
        this.spannable = spannable;
        spanStart = start;
        spanEnd = end;
        this.callback = callback;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        try {
            if (loadedImage != null) {
                int bmpWidth = loadedImage.getWidth();
                int bmpHeight = loadedImage.getHeight();
                float scaleWidth = 0f, scaleHeight = 0f;
                // 按目标高度等比缩放
                scaleHeight = scaleWidth = targetSize / bmpHeight;
                Log.v("Matrix", "bmpWidth:" + bmpWidth + "   bmpHeight:" + bmpHeight + "     scaleWidth:" + scaleWidth
                        + "   scaleHeight:" + scaleHeight);
                Matrix matrix = new Matrix();
                // 小图最多放大4倍
                if (bmpWidth < 30 && bmpHeight < 30 && scaleWidth > 4) {
                    scaleWidth = 4;
                    scaleHeight = 4;
                }
                Log.v("Matrix", "相同  scaleWidth:" + scaleWidth + "   scaleHeight:" + scaleHeight);
                matrix.postScale(scaleWidth, scaleHeight);
                try {
                    // If scaling throws, the original unscaled bitmap is used.
                    loadedImage = Bitmap.createBitmap(loadedImage, 0, 0, bmpWidth, bmpHeight, matrix, true);
                } catch (Exception e) {
                }
                // The default density matches what the resource-less BitmapDrawable constructor
                // assumes, so the intrinsic size equals the bitmap's pixel size.
                loadedImage.setDensity(DisplayMetrics.DENSITY_DEFAULT);
                Drawable d = new BitmapDrawable(loadedImage);
                if (d != null) {
                    int drawableMargin = CommonUtils.dipToPxInt(context, 3f);
                    // The left and top edges move in by a 3 dp margin while right and bottom stay
                    // at the intrinsic size, so the drawn image is that margin narrower and
                    // shorter.
                    d.setBounds(drawableMargin, drawableMargin, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    ContentDrawableSpan span = new ContentDrawableSpan(d, tag, 1);
                    // The span covers the text between spanStart and spanEnd, and with
                    // EXCLUSIVE_EXCLUSIVE it does not grow when text is inserted at either edge.
                    spannable.setSpan(span, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (callback != null) {
                        callback.onSpanLoaded();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
