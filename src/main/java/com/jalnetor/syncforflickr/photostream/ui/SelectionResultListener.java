/*
 * Applies a finished task's list of processed names to the gallery and shows a toast with the
 * count, choosing the message from the menu id that started the task.
 */
package com.jalnetor.syncforflickr.photostream.ui;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.gallery.model.ItemsCallback;
import com.jalnetor.syncforflickr.photostream.actions.ItemsBySource;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.commons.dialog.Toasts;
import com.jalnetor.yura.commons.error.Casts;

import java.util.List;

class SelectionResultListener implements ItemsCallback {

    final PhotostreamGallery gallery;

    SelectionResultListener(final PhotostreamGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onItems(List<String> items, int menu) {
        if (gallery.isDetached())
            return;

        // With at least one name, the current items go through extractByNames, are cached under
        // the refresh helper and shown, and the cached items of the bottom source are updated.
        // With no names the list is left alone, but the toast still shows 0.
        int processed = items.size();
        if (processed > 0) {
            List<GalleryEntry> currentItems = gallery.getCurrentItems();

            AdapterUtils.extractByNames(currentItems, items);

            gallery.itemsBySource.put(gallery.getRefreshHelper(), currentItems);
            gallery.setItems(currentItems);
            new ItemsBySource().update(gallery.itemsBySource, gallery.sourceStack.get(0));
        }

        int message;
        // Delete messages depend on the initial source; the other ids map to fixed strings.
        if (menu == R.id.deleteMenu)
            message = SourceType.getDeleteProgressMessage(gallery.getInitialSource());
        else if (menu == R.id.reloadAlbumMenu)
            message = R.string.removed_from_album;
        else if (menu == R.id.makeUnfavoriteMenu)
            message = R.string.removed_from_collection;
        else
            message = (Integer) Casts.cast(menu);

        Toasts.showToast(message, (Object) processed);
    }

}
