/*
 * A BitmapDrawable that draws its bitmap through a matrix, which is rebuilt only when the bounds
 * change size. With fitCenter it scales the whole image into the bounds and centres it. Otherwise
 * it scales the image to cover the bounds and centres the overflow. The draw method paints a
 * background first, then the bitmap through that matrix.
 */
package com.jalnetor.yura.components.bitmaps;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

public class ScalingBitmapDrawable extends BitmapDrawable {
	private Matrix matrix = new Matrix();
	/**
	 * The field is read only when the bounds size changes, so changing it takes effect at the next
	 * size change.
	 */
	boolean fitCenter = false;

	public ScalingBitmapDrawable(Resources res, Bitmap bitmap) {
		super(res, bitmap);
	}

	private int lastHeight;
	private int lastWidth;

	@Override
	protected void onBoundsChange(Rect bounds) {
		// A bounds change that keeps the same width and height keeps the old matrix.
		if (bounds.height() != lastHeight || bounds.width() != lastWidth) {
			lastHeight = bounds.height();
			lastWidth = bounds.width();
			Bitmap bitmap = getBitmap();
			RectF sourceRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
			if (fitCenter) {
				RectF destinationRect = new RectF(bounds);
				matrix.setRectToRect(sourceRect, destinationRect, Matrix.ScaleToFit.CENTER);
			} else {
				float dx;
				float dy;
				float scale;
				float sWidth = sourceRect.width();
				float sHeight = sourceRect.height();
				float dWidth = bounds.width();
				float dHeight = bounds.height();

				// Compares aspect ratios by cross-multiplying; for a 200x100 bitmap in 100x100
				// bounds, 20000 > 10000, so scale is 1, dx is -50 and dy is 0, and the image fills
				// the height with 50 pixels cut off on each side.
				if (sWidth * dHeight > dWidth * sHeight) {
					scale = dHeight / sHeight;
					dx = (dWidth - sWidth * scale) * 0.5f;
					dy = 0;
				} else {
					// The image is narrower than the bounds in proportion, so it fills the width
					// and the excess height is split evenly above and below.
					scale = dWidth / sWidth;
					dx = 0;
					dy = (dHeight - sHeight * scale) * 0.5f;
				}

				matrix.setScale(scale, scale);
				matrix.postTranslate(dx, dy);
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawColor(0xAA00FF00); // translucent background drawn under the image
		canvas.drawBitmap(getBitmap(), matrix, null);
	}
}
