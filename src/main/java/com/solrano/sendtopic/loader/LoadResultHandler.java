/*
 * Handler that puts a Bitmap carried in a message's obj onto the owning load thread's ImageView;
 * other payloads, or a null view, are ignored.
 */
package com.solrano.sendtopic.loader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * 把加载线程取得的图片显示到对应的ImageView
 */
class LoadResultHandler extends Handler {
	final ImageLoadThread thread;

	LoadResultHandler(ImageLoadThread thread) {
		this.thread = thread;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.obj instanceof Bitmap && thread.imageView != null) {
			thread.imageView.setImageBitmap((Bitmap) msg.obj);
		}
	}
}
