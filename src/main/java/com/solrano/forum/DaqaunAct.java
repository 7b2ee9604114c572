/*
 * Hosts an empty content area titled by the type extra: 1, the default, gives 手机大全 and 2 gives 资讯.
 * onCreate finds the views first, then setupData sets the title and removes all child views from
 * the content layout.
 */
package com.solrano.forum;

import android.os.Bundle;
import android.widget.LinearLayout;

/***
 * 手机大全Activity
 * */
public class DaqaunAct extends BaseActivityGroup {
	private LinearLayout contentLayout;

	private int type = 1;

	private void clearContent() {
		contentLayout.removeAllViews();
	}

	@Override
	protected void findViews() {
		super.findViews();
		contentLayout = (LinearLayout) findViewById(R.id.sjgs_home_with_daqaun_main);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
	}

	@Override
	protected void setupData() {
		super.setupData();
		type = getIntent().getIntExtra("type", 1);
		String text = null;
		// Any other type leaves text null, and that null is passed to setText.
		if (type == 1) {
			text = "手机大全";
		} else if (type == 2) {
			text = "资讯";
		}
		if (titleText != null) {
			titleText.setText(text);
		}
		clearContent();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_ace_with_daquan);
		doubleBackExit = false;
		findViews();
		bindListeners();
		setupData();

	}

}
