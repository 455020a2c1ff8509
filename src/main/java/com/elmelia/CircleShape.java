package com.elmelia;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

/**
 * Круг по центру области рисования: заливка и (необязательно) обводка.
 */
public class CircleShape extends Shape {
	private final int fillColor;
	private final int strokeColor;
	private final float radius;

	/**
	 * @param size диаметр круга
	 */
	public CircleShape(int size, int fillColor, int strokeColor) {
		this.radius = size / 2f;
		this.fillColor = fillColor;
		this.strokeColor = strokeColor;
	}

	public CircleShape(int color, int radius) {
		this.radius = radius;
		this.fillColor = color;
		this.strokeColor = color;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;

		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(fillColor);
		canvas.drawCircle(cx, cy, radius, paint);

		if (strokeColor != fillColor) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(strokeColor);
			canvas.drawCircle(cx, cy, radius - paint.getStrokeWidth() / 2, paint);
		}
	}
}
