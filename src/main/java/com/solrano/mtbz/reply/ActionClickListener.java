/*
 * Plays a voice attachment when its view is tapped. The tapped view's tag supplies the attachment
 * bean, and the three views held since construction are handed to the shared VoiceLoader as its
 * image, duration and loading views before the bean's actpath is loaded.
 */
package com.solrano.mtbz.reply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.mtbz.util.VoiceLoader;
import com.solrano.sjgslib.bean.TopicExBean;

/**
 * 语音附件的点击监听
 * 
 */
class ActionClickListener implements View.OnClickListener {
	final TopicDetailPresenter owner;

	TextView titleView;
	View contentView;
	ImageView thumbView;

	public ActionClickListener(TopicDetailPresenter owner, TextView titleView, View contentView, ImageView thumbView) {
		this.owner = owner;
		this.titleView = titleView;
		this.contentView = contentView;
		this.thumbView = thumbView;
	}

	@Override
	public void onClick(View v) {
		// The tag must be a TopicExBean or null; a tag of any other type throws ClassCastException
		// here, and a null tag or null thumbView does nothing.
		TopicExBean bean = (TopicExBean) v.getTag();
		if (bean != null && thumbView != null) {
			// 播放语音
			VoiceLoader loader = VoiceLoader.getInstance(owner.context);
			loader.setImageView(thumbView).setDurationView(titleView).setLoadingView(contentView).loadVoice(bean.actpath);
		}
	}
}
