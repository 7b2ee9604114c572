/*
 * Sizes and shows a loaded preview bitmap in a row's icon view, and falls back to the topic's
 * actpath when the preview URI fails. The adapter creates one instance per image row and passes it
 * to ImageLoader.loadImage with the topic's prevpath. The same instance is then reused as the
 * listener for the fallback load, so both loads size the same holder.
 */
package com.solrano.mtbz.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.solrano.forum.R;
import com.solrano.mtbz.bean.ZoomImageInfo;
import com.solrano.mtbz.util.ImageOptionsManager;
import com.solrano.mtbz.util.ImageOptionsManager.OptionType;
import com.solrano.mtbz.util.ImageZoomUtils;
import com.solrano.sjgslib.bean.TopicExBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener {
    private final ItemViewHolder holder;
    final PostResourceAdapter adapter;
    private final TopicExBean topic;

    ImageLoadListener(PostResourceAdapter adapter, ItemViewHolder holder, TopicExBean topic) {
        this.adapter = adapter;
        this.holder = holder;
        this.topic = topic;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // A null or recycled bitmap leaves the icon untouched, since drawing a recycled bitmap
        // would throw.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        // The width argument is twice the left-padding dimension minus 4 pixels; for example, a 20
        // px padding gives 36. The returned width, height and scale type are applied to the icon
        // together.
        ZoomImageInfo zoomInfo = ImageZoomUtils.computeZoomInfo(bitmap,
                (int) adapter.context.getResources().getDimension(R.dimen.chat_item_lly_padding_left) * 2 - 4, 1);
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(zoomInfo.width, zoomInfo.height);
        holder.icon.setScaleType(zoomInfo.scale);
        holder.icon.setLayoutParams(layoutParam);
        holder.icon.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The retry happens only while the failed URI differs from actpath, so a failure on
        // actpath itself ends the chain instead of looping.
        if (!imageUri.equals(topic.actpath)) {
            ImageLoader.getInstance().loadImage(topic.actpath, ImageOptionsManager.getInstance().getOptions(OptionType.DEFALT_DETAIL), this);
        }
    }
}
