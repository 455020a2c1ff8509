/*
 * After a refresh finishes, ends the gallery's selection mode unless the gallery is already
 * detached.
 */
package com.jalnetor.syncforflickr.photostream.ui;

import com.jalnetor.yura.callbacks.NotificationCallback;

class RefreshListener implements NotificationCallback {

    final PhotostreamGallery gallery;

    RefreshListener(final PhotostreamGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onNotify() {
        if (gallery.isDetached())
            return;

        gallery.finishSelection();
    }
}
