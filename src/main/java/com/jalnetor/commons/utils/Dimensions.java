/*
 * Converts between text metrics and screen units: it measures text with a Paint and scales dip and
 * sp values through the app's display metrics.
 */
package com.jalnetor.commons.utils;

import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;

import com.jalnetor.pub.commons.utils.StringUtils;

public class Dimensions {
	/**
	 * Uses the tight ink bounds from getTextBounds, so the result can differ from the advance
	 * width that Paint.measureText gives.
	 */
	public static int measureTextWidth(String text, Paint paint) {
		Rect bounds = getTextBounds(text, paint);
		int width = bounds.right - bounds.left;
		return width;
	}

	public static Rect getTextBounds(String text, Paint paint) {
		char[] chars = StringUtils.toCharArray(text);
		Rect bounds = new Rect();
		paint.getTextBounds(chars, 0, chars.length, bounds);
		return bounds;
	}

	/**
	 * Bottom minus top spans the font's full extent, independent of any particular text.
	 */
	public static float getTextHeight(Paint paint) {
		Paint.FontMetrics m = paint.getFontMetrics();
		float h = m.bottom - m.top;
		return h;
	}

	public static float getTextHeightForSize(float size) {
		Paint p = new Paint();
		p.setTextSize(size);
		float h = getTextHeight(p);
		return h;
	}

	/**
	 * Rounds half up for non-negative values: 2.5 gives 3 and 2.4 gives 2.
	 */
	public static int roundToInt(float value) {
		return (int) (0.5f + value);
	}

	public static float applyDimension(int unit, float value) {
		return TypedValue.applyDimension(unit, value, CommonUtils.getDisplayMetrics2());
	}

	public static float dipToPx(float dip) {
		return applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip);
	}

	/**
	 * Divides by density: at density 2.0, 30 px gives 15 dip.
	 */
	public static float pxToDip(float px) {
		return px / CommonUtils.getDisplayMetrics2().density;
	}

	public static float spToPx(int sp) {
		return applyDimension(TypedValue.COMPLEX_UNIT_SP, sp);
	}

}
