/*
 * A BitmapDrawable that skips drawing once its bitmap has been recycled and prints the bitmap's
 * size, the bitmap and the drawable to standard output instead.
 */
package com.jalnetor.yura.components.bitmaps;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public class RecycleWarningDrawable extends BitmapDrawable {
	public RecycleWarningDrawable(Resources res, Bitmap bitmap) {
		super(res, bitmap);
	}

	@Override
	public void draw(Canvas canvas) {
		Bitmap bitmap = getBitmap();
		// A null bitmap still goes to the superclass draw; only a recycled bitmap is skipped.
		if (bitmap == null || !bitmap.isRecycled()) {
			super.draw(canvas);
		} else {
			System.out.printf("Find recycled bitmap: %dx%d. Bitmap: %s. Drawable: %s\n", bitmap.getWidth(), bitmap.getHeight(), bitmap, this);
		}
	}
}
