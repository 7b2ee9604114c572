/*
 * Base class for the ROM screens that host fragments. onCreate records the activity, context and
 * application. initBase wires the header close button, when the layout has one, to finish the
 * page. initViews, bindListeners and loadData are empty hooks.
 */
package com.solrano.romload.information.lxtc.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.solrano.parts.R;

/**
 * rom模块含fragment页面的基类
 */
public class BaseFragmentActvity extends FragmentActivity {

	protected Activity activity;
	protected Context context;
	protected Application appContext;
	protected boolean swipeBackEnabled = true; // 是否可滑动关闭

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		context = this;
		appContext = getApplication();
	}

	protected void initViews() {
	}

	protected void bindListeners() {
	}

	protected void loadData() {
	}

	/**
	 * 头部关闭按钮
	 */
	protected void initBase() {
		// Call this after setContentView; before that the lookup returns null and no listener is
		// set.
		View closeButton = findViewById(R.id.lexunrom_btn_close_id);
		if (closeButton != null) {
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}
}
