/*
 * Adapter that presents the owner's views list as an endless pager. With two or more views it
 * reports Integer.MAX_VALUE pages and maps each position to a view by modulo, so the same View
 * objects are reused for many positions.
 */
package com.solrano.mtbz.view;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class ImagePagerAdapter extends PagerAdapter {
	final MyImgScroll owner;

	ImagePagerAdapter(MyImgScroll owner) {
		this.owner = owner;
	}

	public void destroyItem(View container, int position, Object object) {
	}

	public void finishUpdate(View container) {
	}

	public int getCount() {
		if (owner.views == null || owner.views.size() <= 0)
			return 0;
		// One view gives a single static page; more give a count large enough to swipe practically
		// without end.
		return owner.views.size() == 1 ? 1 : Integer.MAX_VALUE;
	}

	public Object instantiateItem(View container, int position) {
		if (owner.views == null)
			return null;

		// Position 205 with 3 views maps to index 1. The view is removed before it is added
		// because a View can have only one parent; destroyItem removes nothing, so views stay
		// attached.
		int index = position % owner.views.size();
		try {
			((ViewPager) container).removeView(owner.views.get(index));
			((ViewPager) container).addView(owner.views.get(index), 0);
		} catch (Exception e) {
		}
		return owner.views.get(index);
	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	public Parcelable saveState() {
		return null;
	}

	public void startUpdate(View container) {
	}
}
