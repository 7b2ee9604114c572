/*
 * TextView that absorbs ArrayIndexOutOfBoundsException from measuring, setting text and setting
 * gravity by replacing the text with its plain String form, which drops any spans, and retrying.
 * Any exception from drawing is swallowed.
 */
package com.solrano.mtbz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

public class TView extends TextView{

	public TView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		try{
			super.onDraw(canvas);
		}catch(Exception e){
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}catch(ArrayIndexOutOfBoundsException e){
			// Resetting the text as a String discards spans before measuring again; a second
			// failure propagates.
			this.setText(getText().toString());
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	
	@Override
	public void setText(CharSequence text, BufferType type) {
		
		try{
			super.setText(text, type);
		}catch(ArrayIndexOutOfBoundsException e){
			// Re-enters this override with a span-free String.
			this.setText(text.toString());
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Logs every touch at verbose level, then keeps the default handling.
		Log.v("TView", "onTouchEvent......");
		return super.onTouchEvent(event);
	}
	
	@Override
	public void setGravity(int gravity) {
		
		try{
			super.setGravity(gravity);
		}catch(ArrayIndexOutOfBoundsException e){
			this.setText(getText().toString());
			super.setGravity(gravity);
		}
		
	}
}
