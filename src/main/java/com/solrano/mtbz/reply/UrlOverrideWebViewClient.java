/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded into the view
 * itself, and the base class's decision is returned.
 */
package com.solrano.mtbz.reply;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 支持url跳转
 */
class UrlOverrideWebViewClient extends WebViewClient {
	final TopicDetailPresenter owner;

	UrlOverrideWebViewClient(TopicDetailPresenter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return super.shouldOverrideUrlLoading(view, url);
	}
}
