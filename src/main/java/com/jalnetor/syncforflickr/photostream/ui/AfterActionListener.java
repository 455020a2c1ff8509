/*
 * Called after an album action finishes. Unless the gallery is detached, it ends selection, pops
 * the current source and refreshes that source's cached items, makes the new top source the
 * initial one, and reopens the previous history entry.
 */
package com.jalnetor.syncforflickr.photostream.ui;

import com.jalnetor.syncforflickr.photostream.actions.ItemsBySource;
import com.jalnetor.yura.callbacks.NotificationCallback;

class AfterActionListener implements NotificationCallback {

    final PhotostreamGallery gallery;

    AfterActionListener(final PhotostreamGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onNotify() {
        if (gallery.isDetached()) {
            return;
        }

        gallery.finishSelection();

        // update items of source type
        new ItemsBySource().update(gallery.itemsBySource, gallery.sourceStack.pop());
        gallery.setInitialSource(gallery.sourceStack.peek());

        gallery.onItemSelected(gallery.getActivity(), gallery.history.pop());
    }
}
