/*
 * Toggles playback of the recorded voice through the fragment's voiceRecorder, passing the play
 * button, tip text and progress view for it to update. It does nothing until a recording with a
 * local path exists.
 */
package com.solrano.sendtopic.fragment;

import android.text.TextUtils;
import android.view.View;

/**
 * 试听录音
 */
class PlayClickListener implements View.OnClickListener {
	final ComposePostFragment fragment;

	PlayClickListener(ComposePostFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.extraAttachment != null && !TextUtils.isEmpty(fragment.extraAttachment.localurl)) {
			fragment.voiceRecorder.togglePlay(fragment.extraAttachment.localurl, fragment.playButton,
					fragment.operationTips, fragment.playProgress);
		}
	}
}
