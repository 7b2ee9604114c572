/*
 * Lets web content in the topic detail enter full screen. onShowCustomView puts the supplied view
 * into the presenter's fullscreenContainer, keeps the callback and the activity's current
 * orientation, and forces landscape. onHideCustomView removes the view and restores the saved
 * orientation. The presenter's placeholderView marks that a custom view is showing, and
 * webChromeHandler is set to this client on show and cleared on hide.
 */
package com.solrano.mtbz.reply;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebChromeClient;

/**
 * 全屏播放的支持
 */
public class FullscreenChromeClient extends WebChromeClient {
	/**
	 * Orientation restored on hide. It starts as portrait and is overwritten with the activity's
	 * orientation each time a view is shown.
	 */
	private int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	private CustomViewCallback customViewCallback;
	final TopicDetailPresenter owner;

	public FullscreenChromeClient(TopicDetailPresenter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onHideCustomView() {
		owner.mainContainer.setVisibility(View.VISIBLE);
		// With no custom view there is nothing to remove, but mainContainer has already been made
		// visible.
		if (owner.placeholderView == null) {
			return;
		}
		owner.placeholderView.setVisibility(View.GONE);
		owner.fullscreenContainer.removeView(owner.placeholderView);
		owner.placeholderView = null;
		owner.fullscreenContainer.setVisibility(View.GONE);
		// Errors from the hidden callback are ignored, so the orientation is still restored
		// afterwards.
		try {
			if (customViewCallback != null)
				customViewCallback.onCustomViewHidden();
		} catch (Exception ex) {
		}
		if (owner.activity != null) {
			owner.activity.setRequestedOrientation(requestedOrientation);
		}
		owner.webChromeHandler = null;
	}

	@Override
	public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
		// if a view already exists then immediately terminate the new one
		if (owner.placeholderView != null) {
			callback.onCustomViewHidden();
			return;
		}
		if (TopicDetailPresenter.getSdkVersion() >= 14) {
			owner.fullscreenContainer.addView(view);
			owner.placeholderView = view;
			this.customViewCallback = callback;
			// The saved value is the activity's own orientation; the requestedOrientation argument
			// is not read.
			this.requestedOrientation = owner.activity.getRequestedOrientation();
			owner.fullscreenContainer.setVisibility(View.VISIBLE);
			owner.fullscreenContainer.bringToFront();
			owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		owner.webChromeHandler = this;
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// This two-argument form passes the last saved orientation to the three-argument form,
		// then also calls the base implementation.
		onShowCustomView(view, this.requestedOrientation, callback);
		super.onShowCustomView(view, callback);
	}
}
