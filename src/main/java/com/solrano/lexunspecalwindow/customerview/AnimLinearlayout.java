package com.solrano.lexunspecalwindow.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 详情和回复页的根布局, 表情面板在其中展开和收起
 */
public class AnimLinearlayout extends LinearLayout {

	public AnimLinearlayout(Context context) {
		super(context);
	}

	public AnimLinearlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
