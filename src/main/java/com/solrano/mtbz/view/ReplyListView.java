package com.solrano.mtbz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.solrano.forum.BaseApplication;
import com.solrano.mtbz.adapter.ReplyAdapter2;
import com.solrano.sjgslib.bean.RlyBean;
import com.solrano.sjgslib.bean.RlyFloorBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  自定义显示列表
 *
 */
public class ReplyListView extends LinearLayout 
{
	private ReplyAdapter2 adapter;
	private OnClickListener onClickListener =  null;
	public static int foldThreshold = 3;
	Map<Integer, Integer> shownIds = new HashMap<Integer, Integer>();
	public ReplyListView(Context context) {
		super(context);
	}
	public ReplyListView(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
	
	/**
	 *  加载显示数据
	 */
	public void fillFloors()
	{

		int count = adapter.getCount();

		for(int index=0;index < count;index++)
		{
			RlyFloorBean floor = adapter.getFloor(index);
			if(floor == null ||floor.floor == null || (floor.floor.size() == 0))
			{
				continue;
			}
			RlyBean lastRly = floor.floor.get(floor.floor.size()-1);
			if(lastRly!=null  )
			{
				int rid = lastRly.rid;
				if(shownIds.containsKey(rid))
					continue;
				View floorView = adapter.getView(index, null, null);
				if(onClickListener != null )
				{
					floorView.setOnClickListener(onClickListener);
				}
				shownIds.put(rid, 1);
				try{
				   addView(floorView,index);
				}catch(IndexOutOfBoundsException ex)
				{
					ex.printStackTrace();
				}
			}		
		}
		Log.v("countTAG", count +"");
	}
	
	/**
	 *  移除所有显示数据
	 */
	public void removeViews()
	{
		this.removeAllViews();
	}
	
	public void clearShown()
	{
		if(shownIds != null)
			shownIds.clear();
	}
	public ReplyAdapter2 getAdpater()
	{
		return this.adapter;
	}
	
	public OnClickListener getOnclickListner()
	{
		return onClickListener;
	}
	
	public void setAdapter(ReplyAdapter2 _adapter) 
	{
		this.adapter = _adapter;
		if(BaseApplication.directCall )
		{
			fillFloors();
		}
		else
		{
			try
			{
				fillFloors();
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}

	public void setOnclickLinstener(OnClickListener onClickListener){
		this.onClickListener = onClickListener;
	}
}
