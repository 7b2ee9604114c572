/*
 * Draws a ring-shaped progress indicator: a light grey full circle as the track, with a blue arc
 * on top whose sweep is progress divided by maxProgress times 360 degrees, starting at the top.
 * The setters only store values, and setProgress also schedules a redraw through postInvalidate.
 */
package com.solrano.sendtopic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条（语音试听进度）
 */
public class CircleProgressBar extends View {
	private int maxProgress = 100;
	private int progress = 0;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public CircleProgressBar(Context context) {
		super(context);
	}

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMaxProgress(int maxProgress) {
		// Values of zero or below become 1, so the divisor used in onDraw stays positive.
		this.maxProgress = maxProgress > 0 ? maxProgress : 1;
	}

	/** 可在非UI线程调用 */
	public void setProgress(int progress) {
		this.progress = Math.min(progress, maxProgress);
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The stroke is a twentieth of the width but at least 2 px. For a 200 px view it is 10, so
		// the oval spans 10 to 190, and progress 25 of 100 sweeps 90 degrees clockwise from -90,
		// the top.
		float stroke = Math.max(getWidth() / 20f, 2f);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.LTGRAY);
		oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(Color.rgb(0x5e, 0xb2, 0xff));
		canvas.drawArc(oval, -90, 360f * progress / maxProgress, false, paint);
	}
}
