/*
 * Delivers a loaded bitmap to a FlickrImageView only if the view's tag still equals the loaded
 * key. The image is refreshed only when the bitmap was actually set.
 */
package com.jalnetor.syncforflickr.users.views;

import android.graphics.Bitmap;

import com.jalnetor.syncforflickr.filesviewer.callback.BitmapCallback;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ImageUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;

class ImageLoadCallback implements BitmapCallback {
    final FlickrImageView target;

    ImageLoadCallback(FlickrImageView flickrImageView) {
        this.target = flickrImageView;
    }

    @Override
    public void onBitmapLoaded(String src, Bitmap bitmap) {
        // A mismatch means the view was rebound to another image while this one was loading.
        boolean changed = !CoreUtils.areEqual(target.getCurrentUrl(), src);
        // setImageOrHide returns whether the bitmap was set; the refresh runs only in that case.
        if (!changed && ViewHelper.setImageOrHide(target, bitmap)) {
            ImageUtils.refreshImage(target);
        }
    }
}
