/*
 * Page-change listener for MyImgScroll that turns the pager position into an index within views
 * and moves the indicator highlight from the previous dot to the new one. It then reports the new
 * view to PageItemListener, writing the pager's curIndex and lastIndex along the way.
 */
package com.solrano.mtbz.view;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

class PagerPageListener implements ViewPager.OnPageChangeListener {
	final MyImgScroll pager;
	private final LinearLayout indicatorLayout;
	private final int idRes, normalRes, selectedRes;
	private final PageItemListener listener;

	PagerPageListener(MyImgScroll pager, LinearLayout indicatorLayout,
			int idRes, int normalRes, int selectedRes, PageItemListener listener) {
		this.pager = pager;
		this.indicatorLayout = indicatorLayout;
		this.idRes = idRes;
		this.normalRes = normalRes;
		this.selectedRes = selectedRes;
		this.listener = listener;
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int index) {
		try {
			// Position 301 with 3 views gives index 1.
			pager.curIndex = index % pager.views.size();
			indicatorLayout.getChildAt(pager.lastIndex)
					.findViewById(idRes)
					.setBackgroundResource(normalRes);
			indicatorLayout.getChildAt(pager.curIndex)
					.findViewById(idRes)
					.setBackgroundResource(selectedRes);

			// lastIndex is updated only after both dots change, so the next selection clears this
			// dot; any exception, such as a missing indicator child, is swallowed.
			pager.lastIndex = pager.curIndex;
			if (listener != null && pager.curIndex >= 0
					&& pager.curIndex < pager.views.size())
				listener.onPageItem(pager.curIndex,
						pager.views.get(pager.curIndex));
		} catch (Exception e) {

		}
	}
}
