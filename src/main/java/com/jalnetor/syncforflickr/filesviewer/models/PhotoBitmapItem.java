/*
 * Bitmap holder that also records the path string supplied with its bitmap.
 */
package com.jalnetor.syncforflickr.filesviewer.models;

import android.graphics.Bitmap;

import com.jalnetor.yura.cache.holder.BitmapHolder;

public class PhotoBitmapItem extends BitmapHolder {

  public final String path;

  public PhotoBitmapItem(String path2, Bitmap bitmap) {
    super(bitmap);
    path = path2;
  }
}
