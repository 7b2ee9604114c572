/*
 * URL span that draws its link in the cl666 color and opens its URL in the app web view on click.
 * It uses the owning TextLinksManager's context for both.
 */
package com.solrano.mtbz.util;

import android.text.TextPaint;
import android.view.View;

import com.solrano.forum.R;
import com.solrano.parts.util.CommonUtils;

/**
 * 自定义链接颜色，点击时用网页打开
 */
class MyURLSpan extends android.text.style.URLSpan {
	public MyURLSpan(TextLinksManager manager, String url) {
		super(url);
		this.manager = manager;
	}

	final TextLinksManager manager;

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(manager.context.getResources().getColor(R.color.cl666));
	}

	@Override
	public void onClick(View widget) {
		CommonUtils.openWebView(manager.context, this.getURL());
	}
}
