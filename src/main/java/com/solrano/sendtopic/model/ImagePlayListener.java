/*
 * When playback completes, stops the ImageView's background frame animation, resets it to its
 * first frame and then calls stopPlaying on the controller.
 */
package com.solrano.sendtopic.model;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

/**
 * 语音播放完成：停止播放动画
 */
class ImagePlayListener implements MediaPlayer.OnCompletionListener {
	final VoiceController controller;
	private final ImageView imageView;

	ImagePlayListener(VoiceController controller, ImageView imageView) {
		this.controller = controller;
		this.imageView = imageView;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// The cast fails if the background is not an AnimationDrawable; the exception is caught so
		// that stopPlaying still runs.
		try {
			((AnimationDrawable) imageView.getBackground()).stop();
			((AnimationDrawable) imageView.getBackground()).selectDrawable(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		controller.stopPlaying();
	}
}
