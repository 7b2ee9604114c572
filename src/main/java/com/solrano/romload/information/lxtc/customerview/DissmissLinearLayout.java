/*
 * LinearLayout that offers every touch it receives to one settable listener first. It falls back
 * to normal LinearLayout handling only when the listener is absent or returns false.
 */
package com.solrano.romload.information.lxtc.customerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 弹出框外的遮罩层, 点击时交给监听器处理(关闭弹出框)
 */
public class DissmissLinearLayout extends LinearLayout {

	private OnTouchListener mOnTouchListener;

	public DissmissLinearLayout(Context context) {
		super(context);
	}

	public DissmissLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces any earlier listener; passing null turns the interception off.
	 */
	public void setMOnTouchListener(OnTouchListener listener) {
		this.mOnTouchListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mOnTouchListener != null && mOnTouchListener.onTouch(this, event)) {
			return true;
		}
		return super.onTouchEvent(event);
	}
}
