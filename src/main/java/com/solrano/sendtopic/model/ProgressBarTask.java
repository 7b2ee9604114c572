/*
 * Timer task that adds one to the controller's shared playProgress on each run and shows the new
 * value on the progress bar; the scheduler sets the tick period.
 */
package com.solrano.sendtopic.model;

import com.solrano.sendtopic.view.CircleProgressBar;

import java.util.TimerTask;

/**
 * 试听进度，每100毫秒一格
 */
class ProgressBarTask extends TimerTask {
	final VoiceController controller;
	private final CircleProgressBar progressBar;

	ProgressBarTask(VoiceController controller, CircleProgressBar progressBar) {
		this.controller = controller;
		this.progressBar = progressBar;
	}

	@Override
	public void run() {
		controller.playProgress++;
		progressBar.setProgress(controller.playProgress);
	}
}
