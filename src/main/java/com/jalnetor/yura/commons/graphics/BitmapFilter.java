/*
 * Contract for a bitmap transform that takes a radius and returns a bitmap.
 */
package com.jalnetor.yura.commons.graphics;

import android.graphics.Bitmap;

public interface BitmapFilter {

	Bitmap apply(Bitmap bitmap, int radius);

}
