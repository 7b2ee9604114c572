/*
 * Plays the voice clip whose URL is stored in the clicked view's tag. It hands VoiceLoader the
 * button's animation image and download-progress view. Clicks on views with no tag, or without the
 * animation image, do nothing.
 */
package com.solrano.mtbz.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.solrano.forum.R;

// 语音播放按钮响应类
class VoicePlayClickListener implements View.OnClickListener {
	private final Context context;

	VoicePlayClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		String url = (String) v.getTag();
		if (url != null) {
			View vProgress = v.findViewById(R.id.record_down_process); // 正在下载中进度
			ImageView mImageView = (ImageView) v
					.findViewById(R.id.record_amin_imgview);
			if (mImageView != null) { // 播放动画
				VoiceLoader.getInstance(context).setImageView(mImageView)
						.setLoadingView(vProgress).loadVoice(url);
			}
		}
	}
}
