/*
 * Builds rich text for TextViews. Medal icons are added as image views to a layout, while bitmaps,
 * face images and links are appended to a SpannableStringBuilder. A face image first reserves one
 * object replacement character at the current end of the text. ImageLoader then fetches the image,
 * and its callback is given that character's start and end along with the builder. appendLinkSpan
 * may place one such image before its link text.
 */
package com.solrano.mtbz.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.bean.MedalBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 主要定制一些TextView中使用的样式
 * 
 */
public class RichTextUtils {

	public static void addMedalIcons(Context context, LinearLayout targetLayout, List<MedalBean> medals, int iconSizeInDip) {
		if (context == null || targetLayout == null || medals == null) {
			return;
		}
		// The dip size is converted to pixels once and used as both the width and the height of
		// every icon.
		float iconWidth = CommonUtils.dipToPxInt(context, iconSizeInDip);
		for (MedalBean medal : medals) {
			// Medals without an image path are skipped, so they add no view.
			if (TextUtils.isEmpty(medal.img_path)) {
				continue;
			}
			ImageView imageView = new ImageView(context);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams((int)iconWidth, (int)iconWidth);
			imageView.setLayoutParams(lp);
			// Ion loads the image into the view asynchronously, while the view is added to the
			// layout at once.
			com.koushikdutta.ion.Ion.with(context, medal.img_path).withBitmap().intoImageView(imageView);
			targetLayout.addView(imageView);
		}
	}
	
	/**
	 * 一个可供后来使用的Bitmap加入其中
	 * @param textBuilder
	 * @param bitmap
	 */
	public static void appendBitmapSpan(SpannableStringBuilder textBuilder, Bitmap bitmap, SpanLoadCallback listener) {
		if (bitmap != null) {// 装载图片信息
			int start = textBuilder.length();
			// U+FFFC is the object replacement character, and the span covers only this one
			// character; for example, a builder of length 5 gets the span over 5 to 6.
			textBuilder.append("\ufffc");
			int end = textBuilder.length();
			Drawable drawable = new BitmapDrawable(bitmap);
			if (drawable != null) {
				// The top is -2 rather than 0, so the drawn area reaches two pixels above the
				// intrinsic height.
				drawable.setBounds(0, -2,
						drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
			}
			textBuilder.setSpan(new ContentDrawableSpan(drawable,
					DynamicDrawableSpan.ALIGN_BASELINE), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// 完成了
			if (listener != null) {
				// The callback runs at once, because the bitmap is already available.
				listener.onSpanLoaded();
			}
		}
	}

	/**
	 * 加入一个表情图片
	 * @param context
	 * @param textBuilder
	 * @param imgUrl
	 * @param listener
	 */
	public static void appendFaceImage(
			ExecutorService executor,
			Context context,
			SpannableStringBuilder textBuilder, 
			String imgUrl,
			SpanLoadCallback listener) {
		// An empty url appends nothing, not even a placeholder.
		if (TextUtils.isEmpty(imgUrl)) {
			return;
		}
		// The placeholder is appended now so that text added after this call keeps its order; its
		// start and end are handed to FaceLoadCallback together with the builder and the listener.
		int start = textBuilder.length();
		textBuilder.append("\ufffc");
		int end = textBuilder.length();
		// 加载配置项目
		DisplayImageOptions options = ImageOptionsManager.getInstance()
				.getOptions(ImageOptionsManager.OptionType.FACE_SAMLL);
		FaceLoadCallback callback =  new FaceLoadCallback(imgUrl,
				textBuilder, start, end, listener);
		ImageLoader.getInstance().loadImage(imgUrl, options, callback);
	}

	/**
	 * 加入一个表情图片
	 * @param context
	 * @param textBuilder
	 * @param imgUrl
	 * @param listener
	 * @param scale
	 */
	public static void appendScaledFaceImage(
			ExecutorService executor,
			Context context,
			SpannableStringBuilder textBuilder, 
			String imgUrl,
			SpanLoadCallback listener,
			float scale) {
		if (TextUtils.isEmpty(imgUrl)) {
			return;
		}
		int start = textBuilder.length();
		textBuilder.append("\ufffc");
		int end = textBuilder.length();
		// 加载配置项目
		DisplayImageOptions options = ImageOptionsManager.getInstance()
				.getOptions(ImageOptionsManager.OptionType.FACE_SAMLL);
		// Same steps as appendFaceImage, but the scale and the context also go to
		// SpannableImageLoader.
		SpannableImageLoader spannableLoader = new SpannableImageLoader(
				scale, context,
				imgUrl, 
				textBuilder, 
				start, end,
				listener);
		ImageLoader.getInstance().loadImage(imgUrl, options, spannableLoader);
	}

	/**
	 * 加入一个链接类型的span
	 * @param context
	 * @param textBuilder
	 * @param textValue 
	 * @param href
	 * @param spanType
	 */
	public static void appendLinkSpan(ExecutorService executor, Context context,
			SpannableStringBuilder textBuilder, String textValue, String href, int spanType, SpanLoadCallback listener) {
		// The span is created before the text is processed, and it covers only the text appended
		// at the end, not any image placed before it.
		URLSpan mySpan = new URLSpan(href, spanType);
		if(textValue == null){
			textValue = "";
		}
		// Only the first img tag becomes a face image, and any text before it is dropped. For
		// example, for Hi<img src="a.png">Go, group 1 is a.png, m.end() stops before the closing
		// >, and the substring from m.end()+1 leaves Go.
		if(textValue.indexOf("<img") >= 0){
			Pattern p = Pattern.compile("<img\\s*src=[\"' ]([^\"' ]{0,})[^>]{0,}");
			Matcher m = p.matcher(textValue);
			if(m.find()){
				String url = m.group(1);
				RichTextUtils
				.appendFaceImage(executor, context, textBuilder, url, listener);
				// Math.min keeps the index in range when the match runs to the end of the string,
				// as when no closing > follows.
				textValue = textValue.substring(Math.min(m.end()+1, textValue.length()));
			}
		}
		int start = textBuilder.length();
		textBuilder.append(textValue);
		textBuilder.setSpan(mySpan, start, textBuilder.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
