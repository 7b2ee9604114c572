/*
 * Turns a post's list of PartContentBean parts into views appended to a target ViewGroup.
 * Consecutive text, link and face parts are merged into one selectable TextView backed by a
 * SpannableStringBuilder. Images, voice clips and file-based custom faces become separate views.
 * The pending text run is flushed into the target before an image or a file face, and once at the
 * end, so those keep post order; voice buttons are inserted at index 0. Each run gets a
 * SpanLoadCallback that re-sets its TextView when asynchronously loaded content arrives. The award
 * variants append a prize panel after the content.
 */
package com.solrano.mtbz.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;
import com.solrano.common.util.DeviceInfo;
import com.solrano.common.util.LayoutParamsHelper;
import com.solrano.lexungallery.info.ImageInfo;
import com.solrano.lexungallery.info.ImageInfoReader;
import com.solrano.lexungallery.util.ImageScaleUtils;
import com.solrano.forum.R;
import com.solrano.mtbz.adapter.TopicPrizeLogAdapter;
import com.solrano.mtbz.bean.TopicAttachsInfo;
import com.solrano.mtbz.view.ArrowClickMovementMethod;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.SharedPrefs;
import com.solrano.romload.information.lxtc.util.ContentCallback;
import com.solrano.sendtopic.model.FaceEditor;
import com.solrano.sjgslib.bean.ActivityGoodsBean;
import com.solrano.sjgslib.bean.PartContentBean;
import com.solrano.sjgslib.bean.TopicPrizeLogBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.apache.commons.lang.StringEscapeUtils;

public class PostContentRenderer {
	/**
	 * Process-wide map from string key to bitmap, created once in the static initializer below.
	 */
	public static Map<String, Bitmap> bitmapCache = null;
	/**
	 * AwardListClickListener reads these at click time, so they must hold the current topic's
	 * values when the award button is tapped.
	 */
	public static String forumType;
	public static int topicId;

	static {
		bitmapCache = new HashMap<String, Bitmap>();
	}

	private static View.OnClickListener createImageClickListener(Context cxt,
			List<String> imgUrls) {
		return new PhotoGalleryClickListener(imgUrls, cxt);
	}

	/**
	 * Renders the parts with no award panel and no bold text.
	 */
	public static View createContentView(ExecutorService loader, Context cxt,
			String 作者, List<PartContentBean> contents,
			ViewGroup contentTarget, int 内容样式, ContentCallback callback,
			FaceEditor fe) {
		return buildContentGroup(loader, cxt, 作者, contents, contentTarget,
				内容样式, callback, fe, false);
	}

	/**
	 * Same as createFullContentView with bold text off.
	 */
	public static View createContentViewWithAwards(ExecutorService loader,
			Context cxt, String 作者, List<PartContentBean> contents,
			ViewGroup contentTarget, int 内容样式, ContentCallback callback,
			FaceEditor fe, List<ActivityGoodsBean> awards,
			List<TopicPrizeLogBean> awardLogs) {
		return createFullContentView(loader, cxt, 作者, contents,
				contentTarget, 内容样式, callback, fe, awards, awardLogs,
				false);
	}

	/**
	 * Renders the parts, then adds an award panel if either award list has entries. The panel
	 * holds one row per non-null prize, a prize-log list and a "more" button. Both lists must be
	 * non-null, because size() is called on each.
	 */
	public static View createFullContentView(ExecutorService loader,
			Context cxt, String 作者, List<PartContentBean> contents,
			ViewGroup contentTarget, int 内容样式, ContentCallback callback,
			FaceEditor fe, List<ActivityGoodsBean> awards,
			List<TopicPrizeLogBean> awardLogs, boolean 加粗) {
		ViewGroup groupControl = buildContentGroup(loader, cxt, 作者, contents,
				contentTarget, 内容样式, callback, fe, 加粗);
		if (awards.size() > 0 || awardLogs.size() > 0) { // 有奖项显示
			LayoutInflater mInflater = (LayoutInflater) cxt
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View popViewContentLayout = mInflater.inflate(
					R.layout.phone_ace_post_detail_c7_sendaward_item, null);

			LinearLayout prizes = (LinearLayout) popViewContentLayout
					.findViewById(R.id.sjgs_sendaward_layout_id);
			ListView lvlog = (ListView) popViewContentLayout
					.findViewById(R.id.sjgs_sendaward_view_history);
			View morepriv = popViewContentLayout
					.findViewById(R.id.sjgs_sendaward_more_id);

			// Null prizes are skipped. Each row shows the name directly followed by the original
			// count, so name "Coin" with originalnum 10 gives "Coin10", plus the remaining
			// goodsnum in brackets.
			for (int i = 0; i < awards.size(); i++) {
				ActivityGoodsBean b = awards.get(i);
				if (b != null) {
					View layout = mInflater.inflate(
							R.layout.phone_ace_post_detail_c7_sendaward_item_top, null);
					TextView tMoney = (TextView) layout
							.findViewById(R.id.sjgs_sendaward_money_id);
					TextView tAward = (TextView) layout
							.findViewById(R.id.sjgs_sendaward_money_tiao_id);
					tMoney.setText(new StringBuilder().append(b.goodsname)
							.append(b.originalnum).toString());
					tAward.setText(" 剩余 (" + b.goodsnum+ ")");
					prizes.addView(layout);
				}
			}
			TopicPrizeLogAdapter lgpa = new TopicPrizeLogAdapter(cxt, true);
			lgpa.updatePrizeLogs(awardLogs, false);
			lvlog.setAdapter(lgpa);

			morepriv.setOnClickListener(new AwardListClickListener(cxt));
			// The panel is added to the group returned by buildContentGroup, which is
			// contentTarget itself, so it lands after every content view.
			groupControl.addView(popViewContentLayout);
			return groupControl;
		}
		return groupControl;
	}

	/**
	 * Uses style 0, which adds no side padding in createTextView, and no ContentCallback.
	 */
	public static View createPlainContentView(ExecutorService loader,
			Context cxt, String 作者, List<PartContentBean> contents,
			ViewGroup contentTarget, FaceEditor fe) {
		return createContentView(loader, cxt, 作者, contents, contentTarget,
				0, null, fe);
	}

	/**
	 * Award variant of the plain view: style 0 and no ContentCallback.
	 */
	public static View createPlainContentViewWithAwards(
			ExecutorService loader, Context cxt, String 作者,
			List<PartContentBean> contents, ViewGroup contentTarget,
			FaceEditor fe, List<ActivityGoodsBean> awards,
			List<TopicPrizeLogBean> awardLogs) {
		return createContentViewWithAwards(loader, cxt, 作者, contents,
				contentTarget, 0, null, fe, awards, awardLogs);
	}

	/**
	 * Walks the parts in order, appends their views to contentTarget and returns it, unchanged for
	 * a null or empty list. builder holds the pending text run. The first text, link or face part
	 * creates it together with its TextView and callback, and later such parts append to it. An
	 * image or file-based custom face flushes the run into the target and sets builder to null, so
	 * the next text part starts a new TextView.
	 */
	public static ViewGroup buildContentGroup(ExecutorService loader,
			Context cxt, String 作者, List<PartContentBean> contents,
			ViewGroup contentTarget, int 内容样式, ContentCallback callback,
			FaceEditor faceEditor, boolean 加粗) {
		if (contents == null || contents.isEmpty()) {
			return contentTarget;
		}

		boolean hasExist = false;
		TextView freeTextView = null; // 自由文本
		SpannableStringBuilder builder = null;

		List<String> imageUrls = null;
		View.OnClickListener imgClick = null;
		int size = contents.size();
		SpanLoadCallback callback2 = null;
		// hasExist is only passed on to createTextView.
		if (!TextUtils.isEmpty(作者)) {
			hasExist = true;
		}
		for (int i = 0; i < size; i++) {
			// A type-1 part must have a non-null msg, because equals is called on it before the
			// switch.
			PartContentBean part = contents.get(i);
			// 过虑空行
			if (part.parttype == 1 && part.msg.equals("\n \n")) {
				continue;
			}
			switch (part.parttype) {
			case 1:
				// Such text is not shown; the voice case reads the duration from the part that
				// follows the clip.
				if (!TextUtils.isEmpty(part.msg)
						&& part.msg.startsWith("\n[格式:amr")) {
					break;
				}
				// These checks apply only to the first part of a run and run after the TextView
				// and callback already exist. A skipped first part therefore still leaves an open,
				// empty run for later parts. Spaces are stripped first, so " \n " counts as a bare
				// newline. Bold is set here, once per run TextView.
				if (builder == null) {
					builder = new SpannableStringBuilder();
					freeTextView = createTextView(cxt, builder,
							hasExist, 内容样式);
					callback2 = createTextApplier(freeTextView,
							builder);
					String strRr = part.msg.replaceAll(" ", "");// 获取文本内容
					freeTextView.getPaint().setFakeBoldText(加粗);
					if ("\n".equals(strRr)) {// 过虑无内容的回车
						continue;
					}
					if (strRr.equals("\n \n")) {// 过虑空行
						continue;
					}
					if (strRr.equals("\n\n")) {// 过虑空行
						continue;
					}
				}
				// HTML entities are decoded before appending; for example "&amp;" becomes "&".
				builder.append(StringEscapeUtils
						.unescapeHtml(part.msg));// 转换解释html
				break;
			case 2: { // amr 语音
				// Only a URL ending in ".amr" becomes a voice button. Any other type-2 part
				// reaches no break and runs the case 6 and 7 code.
				if (part.url != null && part.url.endsWith(".amr")) {
					LayoutInflater mInflater = LayoutInflater.from(cxt);
					View rlSpeak = mInflater
							.inflate(R.layout.sqlt_btn_voice, null);
					TextView mTextView = (TextView) rlSpeak
							.findViewById(R.id.record_time_textview);
					int width = cxt.getResources().getDimensionPixelOffset(
							R.dimen.voice_date_play_btn_with);// 获取语音按钮宽度尺寸
					int height = cxt
							.getResources()
							.getDimensionPixelOffset(
									R.dimen.voice_date_play_btn_height);// 获取语音按钮高度尺寸
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
							width, height);
					// The duration is the next part's text after its last colon with its last two
					// characters dropped, plus a prime mark. For example, a message ending ":15s]"
					// gives "15'". A too-short remainder throws and is caught, leaving the
					// layout's default text. A clip with no following part shows part.size
					// instead.
					if (contents.size() > i + 1) {
						// 下一个内容记录语音时长，取最后一段
						PartContentBean nextpart = contents.get(i + 1);
						if (nextpart != null
								&& !TextUtils.isEmpty(nextpart.msg)) {
							String[] strArr = nextpart.msg.split(":");
							if (strArr != null) {
								try {
									String msg = strArr[strArr.length - 1];
									mTextView.setText(msg.subSequence(0,
											msg.length() - 2) + "'"); // 显示语音时间
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}
						}
					} else { // 显示语音时间
						mTextView.setText(part.size + "'");
					}
					rlSpeak.setLayoutParams(params);
					rlSpeak.setTag(part.url);// 语音地址，供点击后使用
					rlSpeak.setOnClickListener(new VoicePlayClickListener(cxt));
					// The tag passes the clip URL to VoicePlayClickListener. Index 0 puts each
					// voice button above everything already in the target.
					contentTarget.addView(rlSpeak, 0);
					break;
				}
				// 非amr地址继续按链接处理
			}
			case 6:
			case 7: {
				// Links join the text run. On a new run the same blank-first-part checks apply,
				// but to the raw message without stripping spaces. appendLinkSpan receives the
				// run's SpanLoadCallback.
				if (builder == null) {
					builder = new SpannableStringBuilder();
					freeTextView = createTextView(cxt, builder, hasExist, 内容样式);
					callback2 = createTextApplier(freeTextView, builder);
					if ("\n".equals(part.msg)) {// 过虑无内容的回车
						continue;
					}
					if (part.msg.equals("\n \n")) {// 过虑空行
						continue;
					}
					if (part.msg.equals("\n\n")) {// 过虑空行
						continue;
					}
				}
				RichTextUtils.appendLinkSpan(loader, cxt, builder,
						StringEscapeUtils.unescapeHtml(part.msg),
						StringEscapeUtils.unescapeHtml(part.url),
						part.parttype, callback2);
				break;
			}
			case 3: { // 图片
				// With the hide-images preference on, image parts are dropped entirely and do not
				// split the text run.
				if ((SharedPrefs.getBoolean(cxt, SharedPrefs.KEY_HIDE_IMAGES, false)))
					break;
				if (builder != null) {
					freeTextView.setText(builder);
					contentTarget.addView(freeTextView,
							LayoutParamsHelper.create(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.WRAP_CONTENT));
					builder = null;
				}
				boolean gif = CommonUtils.isGifFile(part.img);
				String extension = CommonUtils.getFileExtension(part.img);
				boolean isalled = false;
				// isalled is true for a URL with no query string whose extension CommonUtils
				// treats as an image. Only such non-GIF URLs are swapped for the small-image form
				// before loading. The full URL is still what goes into imageUrls for the gallery.
				if (!part.img.contains("?") && (CommonUtils.isImageFile(extension)))
					isalled = true;
				if (imageUrls == null)
					imageUrls = new ArrayList<String>();

				imageUrls.add(part.img);
				int desedWidth = CommonUtils.dipToPxInt(cxt, 250f);
				if (isalled && !gif)
					part.img = TopicAttachsInfo.changeToSmallImage(part.img);
				if (desedWidth < 80)
					desedWidth = 80;
				LayoutInflater layoutInflater = (LayoutInflater) cxt
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View sjgsTechLessonCFindIdJoinView = layoutInflater.inflate(
						R.layout.mytest_2, null);
				sjgsTechLessonCFindIdJoinView
						.setBackgroundResource(R.color.friend_transparent_color);
				ImageView view = (ImageView) sjgsTechLessonCFindIdJoinView
						.findViewById(R.id.id_mygif);
				contentTarget.addView(sjgsTechLessonCFindIdJoinView);
				// The tag is this image's index in imageUrls, so the first image gets 0.
				// PhotoGalleryClickListener uses it as the start position.
				view.setTag(imageUrls.size() - 1);
				if (imgClick == null)
					imgClick = createImageClickListener(cxt, imageUrls);
				view.setOnClickListener(imgClick);
				// GIFs load through Ion; if that call throws, Universal Image Loader is used
				// instead. Other images go straight to Universal Image Loader with
				// ImageLoadListener.
				if (gif) {
					try {
						Ion.with(cxt, part.img).withBitmap()
								.intoImageView(view);
					} catch (Exception e) { // 改用其他方式加载
						
						ImageLoader.getInstance().loadImage(part.img, new ImageLoadListener(view));
					}

				} else
					ImageLoader.getInstance().loadImage(part.img, new ImageLoadListener(view));

				break; // 一定要写break
			}
			case 4: { // 系统表情
				// System faces join the text run. This branch builds a BuilderTextApplier directly
				// rather than through createTextApplier.
				if (builder == null) {
					builder = new SpannableStringBuilder();
					freeTextView = createTextView(cxt, builder, hasExist, 内容样式);
					callback2 = new BuilderTextApplier(freeTextView, builder);
					if ("\n".equals(part.msg)) {// 过虑无内容的回车
						continue;
					}
					if (part.msg.equals("\n \n")) {// 过虑空行
						continue;
					}
					if (part.msg.equals("\n\n")) {// 过虑空行
						continue;
					}
				}
				RichTextUtils
						.appendFaceImage(loader, cxt, builder, part.img, callback2);
				break;
			}
			case 5: { // 自定义表情
				String faceId = part.img; // 记录表情名称（例如：BQ1022）
				// Without a FaceEditor or an id starting with "BQ10", the part is dropped. A face
				// the editor holds as a bitmap goes inline into the text run. Otherwise the face
				// file is loaded into its own ImageView after the run is flushed.
				if (faceEditor != null && !TextUtils.isEmpty(faceId)
						&& faceId.startsWith("BQ10")) { // 自已的表情才显示
					// 判断是记录中的表情
					if (faceEditor.hasFaceBitmap(faceId)) {
						Bitmap facebitmap = faceEditor.getFaceBitmap(faceId);
						// A held entry whose bitmap is null is skipped without touching the run.
						if (facebitmap == null) {
							continue;
						}
						if (builder == null) {
							builder = new SpannableStringBuilder();
							freeTextView = createTextView(cxt, builder,
									hasExist, 内容样式);
							callback2 = new BitmapTextApplier(freeTextView,
									builder);
						}
						RichTextUtils.appendBitmapSpan(builder, facebitmap,
								callback2);
					} else {
						if (builder != null) {// 记录上一个
							freeTextView.setText(builder);
							contentTarget.addView(freeTextView, LayoutParamsHelper
									.create(ViewGroup.LayoutParams.MATCH_PARENT,
											ViewGroup.LayoutParams.WRAP_CONTENT));
							builder = null;
						}
						String faceImg = faceEditor.getFacePath(faceId);
						if (!TextUtils.isEmpty(faceImg)) {
							// ImageScaleUtils scales the file's own size to fit 480 by 480. If the
							// header cannot be read or reports a non-positive size, Ion resizes to
							// 480 by 480 with centerInside.
							int imgWidth = 480;// 计算的宽度
							int imgHeight = 480;// 计算的高度
							ImageInfo mInfo = ImageInfoReader
									.read(faceImg);
							if (mInfo != null && mInfo.getWidth() > 0
									&& mInfo.getHeight() > 0) {
								int[] scaleInfo = ImageScaleUtils.scaleSize(
										mInfo.getWidth(), mInfo.getHeight(), imgWidth, imgHeight);
								imgWidth = scaleInfo[0];
								imgHeight = scaleInfo[1];
							}
							ImageView image = new ImageView(cxt);

							image.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT));
							Ion.with(cxt).load(new File(faceImg))
									.withBitmap()
									.resize(imgWidth, imgHeight).centerInside()
									.intoImageView(image);
							contentTarget.addView(image);
						}

					}
				}
				break;
			}
			}
		}
		// The last pending run is added after the loop. A run opened by a part that was then
		// skipped is added as an empty TextView.
		if (builder != null) {
			freeTextView.setText(builder);
			contentTarget.addView(freeTextView,
					LayoutParamsHelper.create(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		return contentTarget;
	}

	/**
	 * Builds the TextView for one text run; the caller sets the text when it flushes the run. On
	 * API 11 and later the text is selectable, with a custom action-mode callback and
	 * ArrowClickMovementMethod. Older versions get LinkMovementMethod so links stay clickable.
	 */
	@SuppressLint("NewApi")
	private static TextView createTextView(Context context,
			Spanned contentText, boolean glued, int 内容样式) {
		TextView target = new TextView(context);

		float fontSize = AppDisplayConfig.getFontSize(context);
		target.setTextSize(fontSize); // 设置字体大小

		if (DeviceInfo.sdkInt >= 11) {
			target.setTextIsSelectable(true);
			target.setCustomSelectionActionModeCallback(new TextSelectionCallback());
			target.setMovementMethod(ArrowClickMovementMethod.getInstance());
		} else {
			target.setMovementMethod(LinkMovementMethod.getInstance());
		}

		target.setTextColor(0xff41474f); // 设置文字颜色
		// Style 2 adds 5 dp of left and right padding; other styles add none.
		if (内容样式 == 2) {
			int dp5 = (int) CommonUtils.dipToPx(context, 5f);
			target.setPadding(dp5, 0, dp5, 0);
		}
		// Adds 5 px of extra spacing and multiplies the line height by 1.2.
		target.setLineSpacing(5f, 1.2f);
		return target;
	}

	/**
	 * Callback for text and link runs. It re-sets the TextView from the same Spanned object the
	 * builder keeps writing into.
	 */
	private static SpanLoadCallback createTextApplier(TextView textView,
			Spanned content) {
		return new SpannedTextApplier(textView, content);
	}
}
