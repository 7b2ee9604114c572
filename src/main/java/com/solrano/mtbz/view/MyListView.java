/*
 * LinearLayout that builds every item of a BaseAdapter as a child view at once, without recycling,
 * and optionally gives each child the same click listener. setAdapter stores the adapter and adds
 * the views without removing existing children, so callers use removeViews first to avoid
 * duplicates.
 */
package com.solrano.mtbz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.solrano.forum.BaseApplication;

/**
 *  自定义显示列表
 *
 */
public class MyListView extends LinearLayout 
{
	private BaseAdapter adapter;
	private int adapterTypeId = 1;	
	private OnClickListener onClickListener =  null;
	public MyListView(Context context) {
		super(context);
	}
	public MyListView(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
	
	/**
	 *  加载显示数据
	 */
	private void fillViews()
	{
		int count = adapter.getCount();
		for(int index=0;index < count;index++)
		{
			// Views are requested with no view to reuse and no parent.
			View view = adapter.getView(index, null, null);
			if(onClickListener != null )
			{
				view.setOnClickListener(onClickListener);
			}
			addView(view, index);
		}
	}
	
	/**
	 *  移除所有显示数据
	 */
	public void removeViews()
	{
		this.removeAllViews();
	}
	public BaseAdapter getAdpater()
	{
		return this.adapter;
	}
	
	public OnClickListener getOnclickListner()
	{
		return onClickListener;
	}
	
	public void setAdapter(BaseAdapter _adapter) 
	{
		this.adapter = _adapter;
		// When BaseApplication.directCall is set, exceptions from the adapter propagate; otherwise
		// they are printed, and filling stops at the failing item with earlier items left in
		// place.
		if(BaseApplication.directCall )
		{
			fillViews();
		}
		else
		{
			try
			{
				fillViews();
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	public void setAdapterTypeId(int adapterId)
	{
		adapterTypeId = adapterId;
	}
	
	public void setOnclickLinstener(OnClickListener onClickListener){
		this.onClickListener = onClickListener;
	}
}
