/*
 * Carries the trash action chosen from the menu into the confirmation dialog; pressing OK runs
 * that action on the gallery's selection, while cancel keeps the inherited behaviour.
 */
package com.jalnetor.syncforflickr.photostream.ui;

import com.jalnetor.syncforflickr.sync.model.TrashAction;
import com.jalnetor.yura.commons.dialog.callbacks.noop.NoOpOkCancelCallback;
import com.elmelia.holder.Holder;

class DeleteConfirmListener extends NoOpOkCancelCallback {

    private final Holder<TrashAction> request;
    final PhotostreamDeleteGallery gallery;

    DeleteConfirmListener(final PhotostreamDeleteGallery gallery, Holder<TrashAction> request) {
        super();
        this.gallery = gallery;
        this.request = request;
    }

    @Override
    public void onOk() {
        gallery.runTrashAction(request.value);
    }

}
