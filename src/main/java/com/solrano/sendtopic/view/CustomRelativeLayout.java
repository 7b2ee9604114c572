/*
 * Reports the soft keyboard showing or hiding by watching the layout's own height: a shrink counts
 * as the keyboard appearing and a growth as it leaving. Each change goes to the single registered
 * listener.
 */
package com.solrano.sendtopic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 能感知软键盘弹出、收起的布局（根据高度变化判断）
 */
public class CustomRelativeLayout extends RelativeLayout {
	public static final int KEYBOARD_SHOW = 1;
	public static final int KEYBOARD_HIDE = 2;

	public interface OnKeyboardChangeListener {
		void onKeyboardStateChanged(int state);
	}

	private OnKeyboardChangeListener listener;

	public CustomRelativeLayout(Context context) {
		super(context);
	}

	public CustomRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnKeyboardChangeListener(OnKeyboardChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// An oldh of 0 marks the first layout, which is ignored. A height drop from 1800 to 1100
		// reports KEYBOARD_SHOW, and a change in width alone reports nothing.
		if (listener != null && oldh > 0 && h != oldh) {
			listener.onKeyboardStateChanged(h < oldh ? KEYBOARD_SHOW : KEYBOARD_HIDE);
		}
	}
}
