/*
 * Receives the result of a trash action task: a successful restore resets the app's sync settings,
 * and in every case the delete gallery loads more items.
 */
package com.jalnetor.syncforflickr.photostream.ui;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.sync.model.TrashActionResult;

class DeleteResultListener implements BatchBlock<TrashActionResult> {

    final PhotostreamDeleteGallery gallery;

    DeleteResultListener(final PhotostreamDeleteGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void process(TrashActionResult result) {
        if (result.isSuccessfulRestore())
            AppState.syncSettings.reset();

        gallery.loadMore();
    }

}
