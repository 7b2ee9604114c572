/*
 * ViewPager that shows a caller's list of views as an endlessly looping banner, optionally
 * auto-advancing, with a row of indicator dots and tap detection. setup resets state, installs
 * ImagePagerAdapter, and builds the indicator and a PagerPageListener that keeps curIndex and
 * lastIndex in step with the selected page. When an interval is given, it attaches a
 * FixedSpeedScroller and starts a Timer whose AutoScrollTask advances one page per tick on the UI
 * thread. PagerTouchListener pauses the timer while the pager is touched. The adapter and
 * listeners read these package-private fields directly.
 */
package com.solrano.mtbz.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;
import java.util.Timer;

public class MyImgScroll extends ViewPager{

	/**
	 * Auto-scroll period in milliseconds, used as both delay and period of the Timer; 0 means no
	 * auto-scroll.
	 */
	int interval = 0;
	Activity activity;
	List<View> views;
	
	/**
	 * Index within views, not pager position, of the dot currently highlighted, so
	 * PagerPageListener can reset it on the next change.
	 */
	int lastIndex = 0;
	int curIndex = 0;
	
	Timer timer;
	PageClickListener pageClickListener;
	
	/**
	 * Touch coordinates from ACTION_DOWN and from the latest event, compared on ACTION_UP to tell
	 * a tap from a swipe.
	 */
	PointF downPoint = new PointF();
	PointF movePoint = new PointF();
	
	
	public MyImgScroll(Context context) {
		super(context);
	}

	public MyImgScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Inflates one indicator item per view and highlights the first, so views must be non-empty;
	 * setup calls this only with more than one view.
	 */
	private void initIndicator(	
			LinearLayout indicatorLayout,
			int itemRes,
			int dotRes,
			int selectedResId, int normalResId,
			final PageItemListener listener)
	{
		if(indicatorLayout == null)
			return;
		LayoutInflater inflater = LayoutInflater.from(activity);
		for (int i = 0; i < views.size(); i++)
		{
			indicatorLayout.addView(inflater.inflate(itemRes, null));
		}		
		indicatorLayout.getChildAt(0).findViewById(dotRes).setBackgroundResource(selectedResId);
		this.setOnPageChangeListener(
				new PagerPageListener(this, indicatorLayout,
						dotRes, normalResId, selectedResId,
						listener));
	}	
	
	/**
	 * Empties the previously stored list in place (the caller's own List object), cancels
	 * auto-scroll, and zeroes the interval and indices; exceptions are swallowed.
	 */
	public void reset()
	{
		try
		{

			if(views != null)
				views.clear();
			stopAutoScroll();			
			interval = 0;
			timer = null;
			
			lastIndex = 0;
			curIndex = 0;			
		}
		catch(Exception e)
		{
			
		}
	}
	public void setup(final Activity activity,final List<View> views, int interval,
			LinearLayout indicatorLayout,
			int itemRes,
			int dotRes, 
			int selectedResId, int normalResId,
			final PageItemListener listener)
	{
		try
		{
			// Running reset first cancels any timer from an earlier setup before a new one can
			// start.
			reset();
			if(indicatorLayout != null)
				indicatorLayout.removeAllViews();
			this.activity = activity;
			this.views = views;
			this.interval = interval;
			
			if(this.views != null && this.views.size() > 1)
			{
				initIndicator(indicatorLayout,
						itemRes, dotRes,
						selectedResId, normalResId,
						listener);					
			}
			else if(indicatorLayout != null)
				indicatorLayout.removeAllViews();
					

			
			
			this.setAdapter(new ImagePagerAdapter(this));
	
			// Auto-scroll, the 700 ms scroller and the touch-pause listener are installed only
			// when there is an interval and two or more views.
			if(interval != 0 && views.size() > 1)
			{
				FixedSpeedScroller scroller = new FixedSpeedScroller(this,
						this.activity);
				scroller.attachToPager(this,700);
				startAutoScroll();
				this.setOnTouchListener(new PagerTouchListener(this));
			}
			// Starting at views.size()*100 leaves room to swipe backwards: with 3 views the pager
			// starts at position 300, which maps to index 0. A single view gets its listener call
			// directly here.
			if(this.views.size() > 1)
				this.setCurrentItem(this.views.size()*100);
			else if(this.views.size() > 0 && listener != null)
				listener.onPageItem(0, this.views.get(0));
		}
		catch(Exception e)
		{
			
		}
	}	
	
	public void stopAutoScroll()
	{
		try
		{
			if(timer != null)
			{
				timer.cancel();
				timer = null;				
			}			
		}
		catch(Exception e)
		{
			
		}
	}
	/**
	 * Each call creates a new Timer; callers stop the current one first, as PagerTouchListener
	 * does. With interval 0, Timer.schedule throws for the non-positive period, and the exception
	 * is swallowed.
	 */
	public void startAutoScroll()
	{
		try
		{
			timer = new Timer();
			timer.schedule(new AutoScrollTask(this), interval, interval);
		}
		catch(Exception e)
		{
			
		}		
	}
	
	
	public int getCurIndex()
	{
		return curIndex;
	}
	/**
	 * Intercepts every touch, so child banner views never receive events; taps are reported
	 * through PageClickListener instead.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return true;
	}	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		movePoint.x = event.getX();
		movePoint.y = event.getY();
		
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			downPoint.x = event.getX();
			downPoint.y = event.getY();
			// Stops parents such as a scroll view from taking over the gesture.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if(event.getAction() == MotionEvent.ACTION_MOVE)
		{
			
		}
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			float xDiff = Math.abs(downPoint.x - movePoint.x);
			float yDiff = Math.abs(downPoint.y - movePoint.y);
			// Movement under 10 px on both axes counts as a tap: down at (100,50) and up at
			// (106,55) is a tap, and that UP is not passed on to the ViewPager.
			boolean isClick = (xDiff < 10f) && (yDiff < 10f);
			if(isClick)
			{
				if(pageClickListener != null)
					pageClickListener.onPageClick(curIndex);
			}
			else
				result = super.onTouchEvent(event);
		}
		else
			result = super.onTouchEvent(event);
		return result;
	} 
	public void setOnPageClickListener(PageClickListener listener)
	{
		pageClickListener = listener;
	}
	
}
