/*
 * When preview playback completes, tells the controller to stop playing, then returns the play
 * button icon, the status text and the circular progress to their idle state.
 */
package com.solrano.sendtopic.model;

import android.media.MediaPlayer;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solrano.sendtopic.view.CircleProgressBar;

/**
 * 录音试听完成：恢复播放按钮和进度
 */
class VoicePlayListener implements MediaPlayer.OnCompletionListener {
	final VoiceController controller;
	private final ImageButton playButton;
	private final TextView statusText;
	private final CircleProgressBar progressBar;

	VoicePlayListener(VoiceController controller, ImageButton playButton, TextView statusText,
			CircleProgressBar progressBar) {
		this.controller = controller;
		this.playButton = playButton;
		this.statusText = statusText;
		this.progressBar = progressBar;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		controller.stopPlaying();
		playButton.setImageResource(com.solrano.parts.R.drawable.public_sqlt_vioce_icon_play);
		statusText.setText("点击播放");
		progressBar.setProgress(0);
	}
}
