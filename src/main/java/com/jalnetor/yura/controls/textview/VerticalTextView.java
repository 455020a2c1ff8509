/*
 * TextView that draws its text rotated a quarter turn counter-clockwise, so it reads bottom to
 * top. onMeasure lets TextView measure normally, saves the width and height, and reports them
 * swapped. onDraw uses the saved sizes to move and rotate the canvas, then draws the text itself
 * with the view's paint and default text colour.
 */
package com.jalnetor.yura.controls.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalnetor.yura.commons.helpers.ViewHelper;

public class VerticalTextView extends TextView {

	private final Rect textBounds = new Rect();
	private int textWidth;
	private int textHeight;

	public VerticalTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VerticalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalTextView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Saved for onDraw, which needs the unrotated sizes.
		textWidth = getMeasuredWidth();
		textHeight = getMeasuredHeight();
		// The text is drawn rotated, so width and height are swapped.
		setMeasuredDimension(textHeight, textWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// The view is textHeight wide and textWidth tall, so this moves the origin to its
		// bottom-right corner; after rotate(-90f), x runs up the view and negative y runs
		// leftward.
		canvas.translate(textHeight, textWidth);
		canvas.rotate(-90f);
		TextPaint textPaint = getPaint();
		// The text is drawn by hand, so the paint gets the default-state text colour on every
		// draw.
		int color = getTextColors().getDefaultColor();
		textPaint.setColor(color);
		String text = currentText();
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
		int pl = getCompoundPaddingLeft();
		int w = textBounds.height();
		int h = textHeight;
		int x = 0 + pl + ViewHelper.dpToPxInt(1);
		// This centres the baseline across the view width, shifted 2dp further left. For example,
		// with bounds height 20, textHeight 40 and 1px per dp, y is (20-40)/2-2 = -12, which
		// places the baseline 12px left of the right edge.
		int y = (w - h) / 2 - ViewHelper.dpToPxInt(2);
		canvas.drawText(text, x, y, textPaint);
		canvas.restore();
	}

	private String currentText() {
		CharSequence text = super.getText();
		return text.toString();
	}
}
