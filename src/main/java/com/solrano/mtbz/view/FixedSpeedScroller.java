/*
 * Scroller that ignores any duration a caller passes and animates every scroll over its own
 * duration, 500 ms by default. attachToPager sets that duration and puts this object into the
 * ViewPager's private mScroller field by reflection, so page changes, including setCurrentItem,
 * use it. Any failure there is swallowed, and the pager keeps its own scroller.
 */
package com.solrano.mtbz.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class FixedSpeedScroller extends Scroller {
	
	private int duration = 500;
	final MyImgScroll owner;
	Context context;
	
	public FixedSpeedScroller(MyImgScroll owner,Context context) {
		super(context);
		this.owner = owner;
		this.context = context;
	}

	public void setDuration(int time) {
		duration = time;
	}


	public void attachToPager(ViewPager viewpager, int duration){
		try
		{
			Field mScroller;
		    mScroller = ViewPager.class.getDeclaredField("mScroller");
		    mScroller.setAccessible(true);
		    setDuration(duration);
		    mScroller.set(viewpager, this);
		}
		catch(Exception e)
		{
			
		}
	}
	
	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The duration argument is discarded in favor of the field.
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
}
