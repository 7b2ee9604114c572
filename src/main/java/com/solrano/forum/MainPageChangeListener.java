/*
 * Keeps the tab bar in step with the pager. When a page is selected, it clicks the radio button at
 * the same position, calls onShowView on that page's fragment, and records the position as
 * currentPage.
 */
package com.solrano.forum;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.RadioButton;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;
    MainPageChangeListener(MainActivity activity) { this.activity = activity; }
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {

		 // The child-count check skips positions with no matching button. In that case neither the
		 // fragment nor currentPage is touched.
		 if(activity.navGroup != null && activity.navGroup.getChildCount()>position){
             RadioButton button=(RadioButton) activity.navGroup.getChildAt(position);
             button.performClick();
             MainActivity.pageFragments.get(position).onShowView();
             activity.currentPage=position;
             Log.e("uu", activity.currentPage+"="+position);
          }
	}
}
