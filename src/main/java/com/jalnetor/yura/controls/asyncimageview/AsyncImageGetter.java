/*
 * Marker type for a converter that turns an image key into a Bitmap.
 */
package com.jalnetor.yura.controls.asyncimageview;

import android.graphics.Bitmap;

import com.elmelia.Converter;

public interface AsyncImageGetter extends Converter<Object, Bitmap> {

}
