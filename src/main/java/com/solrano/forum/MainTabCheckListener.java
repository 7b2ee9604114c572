/*
 * Moves the pager to the checked tab, using checkedId as the child index in navGroup. Passing
 * false switches pages without a smooth scroll, and itemWidth takes the button's left edge in
 * pixels.
 */
package com.solrano.forum;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;
    MainTabCheckListener(MainActivity activity) { this.activity = activity; }
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		 if(activity.navGroup.getChildAt(checkedId)!=null){
             //当前指示条应该停留的位置跟随menuId变化			 				 
             activity.viewPager.setCurrentItem(checkedId,false);
             activity.itemWidth = ((RadioButton)activity.navGroup.getChildAt(checkedId)).getLeft();
          }
	}

}
