/*
 * Draws one fixed string as white bold text with a black glow at the point given to setPosition.
 * Alpha and color filter calls go to the single Paint, which getPaint also hands out, so changes
 * to it affect every later draw.
 */
package com.jalnetor.editor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class ShadowTextDrawable extends Drawable {

	private final String text;
	private final Paint paint;

	private int x;
	private int y;

	public ShadowTextDrawable(String text) {
		this.text = text;

		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setTextSize(12);
		paint.setAntiAlias(true);
		paint.setFakeBoldText(true);
		// Zero offsets spread the shadow evenly round each glyph, giving a halo.
		paint.setShadowLayer(6, 0, 0, Color.BLACK);
		paint.setStyle(Style.FILL);
		paint.setTextAlign(Align.RIGHT);
	}

	/**
	 * With right alignment x is where the text ends and y is the baseline; before this call both
	 * are 0, so the text lies left of the origin.
	 */
	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public Paint getPaint() {
		return paint;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawText(text, x, y, paint);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
