/*
 * Singleton that keeps the first context it is given and the views for the next voice load, set
 * through chained setters. loadVoice starts a DownloadThread, and VoiceLoadHandler applies its
 * messages to whichever views are set when each message arrives.
 */
package com.solrano.mtbz.util;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class VoiceLoader {
	Handler handler;
	
	public long lastLoadTime;
	
	private VoiceLoader(Context context) {
		this.context = context;
	}
	
	public static VoiceLoader getInstance(Context context){
		if(instance == null) {
			instance = new VoiceLoader(context);
		}
		return instance;
	}
	
	private void initHandler() {
		// A fresh handler for each load binds to the looper of the thread that calls loadVoice,
		// which must have a looper.
		handler = new VoiceLoadHandler(this);
	}
	
	public VoiceLoader setLoadingView(View loadingView) {
		this.loadingView = loadingView;
		return this;
	}
	
	public VoiceLoader setImageView(ImageView imageView) {
		this.imageView = imageView;
		return this;
	}
	
	public VoiceLoader setDurationView(TextView durationView) {
		this.durationView = durationView;
		return this;
	}
	
	public void loadVoice(String url) {
		initHandler();
		loadThread = new DownloadThread(this, url);
		loadThread.start();
	}
	
	
	public View loadingView;
	public Context context;
	public ImageView imageView;
	private static VoiceLoader instance;
	DownloadThread loadThread;
	TextView durationView;
	
}
