/*
 * Switches RomDetailAct between its two tabs: index picks the pager page, colours the chosen label
 * and moves the underline by one tab width per index.
 */
package com.solrano.romload.information.lxtc.view;

import android.view.View;
import android.view.ViewGroup;

import com.solrano.parts.R;

/**
 * 切换图片/评论页, 移动下划线
 */
class TabClickListener implements View.OnClickListener {
	final RomDetailAct activity;
	private final int index;

	TabClickListener(RomDetailAct activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// Without a pager adapter the page switch is skipped, but the colours and underline still
		// update.
		if (activity.viewPager.getAdapter() != null) {
			activity.viewPager.setCurrentItem(index);
		}
		int selected = activity.getResources().getColor(R.color.lexunrom_romresource_tab_color);
		int normal = activity.getResources().getColor(R.color.lexunrom_text_two);
		activity.tabOneView.setTextColor(index == 0 ? selected : normal);
		activity.tabTwoView.setTextColor(index == 1 ? selected : normal);
		ViewGroup.LayoutParams params = activity.tabLineView.getLayoutParams();
		if (params instanceof ViewGroup.MarginLayoutParams) {
			((ViewGroup.MarginLayoutParams) params).leftMargin = activity.tabWidth * index;
			activity.tabLineView.setLayoutParams(params);
		}
	}
}
