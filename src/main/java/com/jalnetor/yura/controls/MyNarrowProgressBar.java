/*
 * Draws a flat horizontal progress bar: the filled left part uses a mostly opaque blue paint and
 * the rest a translucent black paint, sized by the width and height captured in onMeasure.
 */
package com.jalnetor.yura.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MyNarrowProgressBar extends View {

	private Paint foregroundPaint;
	private Paint backgroundPaint;
	private float progress;
	private int width;
	private int height;

	public MyNarrowProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	public MyNarrowProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public MyNarrowProgressBar(Context context) {
		super(context);
		initPaints();
	}

	public void setProgress(int progress) {
		// Takes a percentage and divides by a float literal to avoid integer division. For
		// example, 40 becomes 0.4f. Values outside 0 to 100 are not clamped.
		this.progress = progress / 100.f;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// onDraw uses these spec sizes, not the measured dimensions, as the bar's extent.
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// With width 300 and progress 0.4, ww is 120: the foreground covers 0 to 120 and the
		// background covers 120 to 300.
		int ww = (int) (width * progress);
		canvas.drawRect(0, 0, ww, height, foregroundPaint);
		canvas.drawRect(ww, 0, width, height, backgroundPaint);
	}

	private void initPaints() {
		backgroundPaint = createPaint(Color.argb(77, 0, 0, 0));
		foregroundPaint = createPaint(Color.argb(232, 51, 181, 229));
	}

	private Paint createPaint(int color) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(color);
		return paint;
	}
}
