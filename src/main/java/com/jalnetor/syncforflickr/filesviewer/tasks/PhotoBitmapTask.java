/*
 * Background task that turns an item into a thumbnail bitmap and reports it, with a key, to a
 * BitmapCallback. compute expects three arguments in a fixed order: the item, the key string, and
 * the ItemDelegate whose getThumbnail produces the bitmap. The key is kept in a field during
 * compute so that deliverBitmap can send it with the result.
 */
package com.jalnetor.syncforflickr.filesviewer.tasks;

import android.graphics.Bitmap;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.filesviewer.model.adapters.ItemDelegate;
import com.jalnetor.syncforflickr.filesviewer.callback.BitmapCallback;
import com.jalnetor.yura.async.CallbackTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;

public class PhotoBitmapTask<T> extends CallbackTask {

  private String key;

  public PhotoBitmapTask(MyActivity context, BitmapCallback callback) {
    super(context, callback);
  }

  @Override
  protected Object compute(Object... args) throws Throwable {
    return loadBitmap(args);
  }

  protected Bitmap loadBitmap(Object... args) throws Throwable {
    // Argument order matters: index 0 is the item, index 1 the key, and index 2 the delegate; a
    // different order fails the casts.
    T item = CoreUtils.cast(args[0]);
    key = (String) CoreUtils.cast(args[1]);
    ItemDelegate<T> loader = (ItemDelegate<T>) CoreUtils.cast(args[2]);
    return loader.getThumbnail(item);
  }

  @Override
  protected void deliverResult(Object result, Object callback) throws Throwable {
    deliverBitmap((Bitmap) result, (BitmapCallback) callback);
  }

  protected void deliverBitmap(Bitmap result, BitmapCallback callback) throws Throwable {
    callback.onBitmapLoaded(key, result);
  }
}
