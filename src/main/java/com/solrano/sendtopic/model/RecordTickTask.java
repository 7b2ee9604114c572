/*
 * Counts ticks in the controller and on every tenth tick sends a message whose what is the number
 * of whole tens, so tick 30 sends 3.
 */
package com.solrano.sendtopic.model;

import java.util.TimerTask;

/**
 * 录音计时，每100毫秒一次
 */
class RecordTickTask extends TimerTask {
	final VoiceController controller;

	RecordTickTask(VoiceController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.elapsedTicks++;
		if (controller.elapsedTicks % 10 == 0) {
			controller.tickHandler.sendEmptyMessage(controller.elapsedTicks / 10);
		}
	}
}
