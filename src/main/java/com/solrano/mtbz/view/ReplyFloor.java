/*
 * LinearLayout that both constructors fix to vertical orientation, set after the superclass has
 * read any XML orientation attribute, so that attribute is overridden.
 */
package com.solrano.mtbz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 *  自定义显示楼层
 */
public class ReplyFloor extends LinearLayout
{
	public ReplyFloor(Context context) 
	{
		super(context);
		setOrientation(VERTICAL);
	}
	
	public ReplyFloor(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		setOrientation(VERTICAL);
	}
	

}
