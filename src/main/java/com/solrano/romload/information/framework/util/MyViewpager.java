/*
 * Plain ViewPager subclass that only forwards both constructors, so it can be created in code or
 * inflated from a layout.
 */
package com.solrano.romload.information.framework.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * rom详情页的图片/评论切换
 */
public class MyViewpager extends ViewPager {

	public MyViewpager(Context context) {
		super(context);
	}

	public MyViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
