/*
 * Base activity for the ROM screens. onCreate records the activity as activity and context and
 * grabs the shared ImageLoader. Subclasses can set a header title, show or hide an error tip, and
 * close the page. initViews, bindListeners and initData are empty hooks for subclasses.
 */
package com.solrano.romload.information.lxtc.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrano.parts.R;
import com.solrano.parts.util.ToastUtil;

/**
 * rom模块页面的基类: 头部标题、错误提示和初始化步骤
 */
public class BaseActivity extends Activity {

	protected Activity activity;
	protected Context context;
	protected ImageLoader imageLoader;
	protected boolean swipeBackEnabled = true; // 是否可滑动关闭
	protected boolean featureEnabled = true; // 是否显示头部附加功能

	/**
	 * Looked up lazily on the first setHeadTitle, and stays null if the layout has no header title
	 * view.
	 */
	private TextView headTitleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		context = this;
		imageLoader = ImageLoader.getInstance();
	}

	protected void initViews() {
	}

	protected void bindListeners() {
	}

	protected void initData() {
	}

	/**
	 * 初始化头部
	 */
	protected void initHeader() {
		headTitleView = (TextView) findViewById(R.id.lexunrom_head_title_text_id);
	}

	/**
	 * An overload for String, not an override, so a call with a String argument sets the header
	 * text view instead of the window title.
	 */
	public void setTitle(String title) {
		setHeadTitle(title);
	}

	protected void setHeadTitle(String title) {
		// The lookup only succeeds after setContentView; before that it finds nothing and the
		// title falls back to the window title.
		if (headTitleView == null) {
			initHeader();
		}
		if (headTitleView != null) {
			headTitleView.setText(title);
		} else {
			// super.setTitle sets the window title; this branch is used when the layout has no
			// header text view.
			super.setTitle(title);
		}
	}

	/**
	 * 显示/隐藏错误提示, 页面没有提示布局时以toast提示
	 */
	protected void showTip(int resId, boolean show) {
		// Looked up on every call, so the same method works on pages with and without the tip
		// layout.
		View tipLayout = findViewById(R.id.show_error_status_layout);
		TextView tipText = (TextView) findViewById(R.id.show_error_status_text);
		if (tipLayout == null || tipText == null) {
			// Without a tip layout, hiding does nothing and showing becomes a toast.
			if (show) {
				ToastUtil.showToast(context, resId);
			}
			return;
		}
		tipText.setText(resId);
		tipLayout.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	protected void hideTip() {
		View tipLayout = findViewById(R.id.show_error_status_layout);
		if (tipLayout != null) {
			tipLayout.setVisibility(View.GONE);
		}
	}

	protected void closePage() {
		finish();
	}
}
