package com.solrano.mtbz.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** 表情图片加载完成后，用图片替换占位字符 */
class FaceLoadCallback extends SimpleImageLoadingListener {
    private final String url;
    private final SpannableStringBuilder textBuilder;
    private final int start;
    private final int end;
    private final SpanLoadCallback listener;

    FaceLoadCallback(String url, SpannableStringBuilder textBuilder, int start, int end,
            SpanLoadCallback listener) {
        this.url = url;
        this.textBuilder = textBuilder;
        this.start = start;
        this.end = end;
        this.listener = listener;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        try {
            if (loadedImage != null) {
                Drawable drawable = new BitmapDrawable(loadedImage);
                drawable.setBounds(0, -2, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                textBuilder.setSpan(new ContentDrawableSpan(drawable, url, DynamicDrawableSpan.ALIGN_BASELINE),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (listener != null) {
                    listener.onSpanLoaded();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
