/*
 * Shows the page named by the Intent's url extra in a JavaScript-enabled WebView, under a bar with
 * a back label that closes the activity and the address shown as the title. The Back key first
 * steps through the WebView history and leaves the activity only when no earlier page is left.
 * onDestroy destroys the WebView before the activity ends.
 */
package com.solrano.webview;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 内置浏览器：打开 Intent 中 url 指定的网页
 */
public class WebViewAct extends Activity {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("url");
		// 头部：返回和网址
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(this);
		TextView backText = new TextView(this);
		backText.setText("返回");
		backText.setPadding(16, 16, 16, 16);
		backText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		bar.addView(backText);
		TextView titleText = new TextView(this);
		titleText.setText(url);
		titleText.setSingleLine(true);
		titleText.setPadding(16, 16, 16, 16);
		bar.addView(titleText);
		layout.addView(bar);
		// A height of 0 with weight 1 gives the WebView all the space left below the bar.
		layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(layout);
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}
}
