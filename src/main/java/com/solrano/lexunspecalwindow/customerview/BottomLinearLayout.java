package com.solrano.lexunspecalwindow.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部: 加载中(进度圈+文字) / 普通文字 / 没有更多
 */
public class BottomLinearLayout extends LinearLayout {
	private ProgressBar progressBar;
	private TextView textView;

	public BottomLinearLayout(Context context) {
		super(context);
		init(context);
	}

	public BottomLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		addView(progressBar);
		textView = new TextView(context);
		textView.setPadding(pad, 0, 0, 0);
		addView(textView);
		showLoading("正在加载中...");
	}

	public void showLoading(String text) {
		progressBar.setVisibility(View.VISIBLE);
		textView.setText(text);
	}

	public void showNormal(String text) {
		progressBar.setVisibility(View.GONE);
		textView.setText(text);
	}

	public void showNoMore(String text) {
		progressBar.setVisibility(View.GONE);
		textView.setText(text);
	}

	/** 点击底部时的监听 */
	public void setListener(View.OnClickListener listener) {
		setOnClickListener(listener);
	}

	public void setLoadListener(View.OnClickListener listener) {
		setOnClickListener(listener);
	}
}
