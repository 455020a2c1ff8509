package com.jalnetor.syncforflickr.sync.sort;

import com.jalnetor.syncforflickr.entity.sort.SortBase;
import com.jalnetor.syncforflickr.entity.types.SortOrder;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.trash.TrashManager;
import com.jalnetor.syncforflickr.sync.model.TrashedPhoto;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.CollectionUtils2;

import java.io.File;
import java.util.Comparator;

/**
 * Orders trashed photos by the sortOrder inherited from SortBase. The lastUpdated order compares
 * the modification times of the photos' files in the album store, and the alphabetic order
 * compares original file names. The flickr, mostViews and mostComments orders compare every pair
 * as equal, so a stable sort such as Collections.sort keeps the incoming order. Any other order
 * goes to Casts.unexpected.
 */
public class PhotoComparator extends SortBase implements Comparator<TrashedPhoto> {

    public PhotoComparator() {
    }

    @Override
    public int compare(TrashedPhoto a, TrashedPhoto b) {
        return comparePhotos(a, b);
    }

    public int comparePhotos(TrashedPhoto a, TrashedPhoto b) {
        int result = 0;

        if (sortOrder == SortOrder.flickr) {
            // Order is left unchanged.
            result = 0;
        } else if (sortOrder == SortOrder.lastUpdated) {
            TrashManager albumStore = SyncUtils.getAlbumStore();
            File aFile = albumStore.getFile(a);
            File bFile = albumStore.getFile(b);
            // File.lastModified returns 0 for a missing file, so such photos compare as the
            // oldest.
            result = CollectionUtils2.compareLongs2(aFile.lastModified(), bFile.lastModified());
        } else if (sortOrder == SortOrder.alphabetic) {
            result = CollectionUtils2.compareStrings(a.getKey(), b.getKey());
        } else if (sortOrder == SortOrder.mostViews || sortOrder == SortOrder.mostComments) {
            // Order is left unchanged.
            result = 0;
        } else {
            result = Casts.unexpected(sortOrder);
        }

        return result;
    }
}
