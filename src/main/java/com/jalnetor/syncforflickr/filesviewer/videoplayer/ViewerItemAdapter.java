package com.jalnetor.syncforflickr.filesviewer.videoplayer;

import com.jalnetor.syncforflickr.filesviewer.photo.BitmapHolder;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.yura.adapters.cache.reader.ScreenCache;

/**
 * Keeps one BitmapHolder per page position; cancelItem, getHolderAt and clear only forward to
 * ScreenCache.
 */
public class ViewerItemAdapter extends ScreenCache<GalleryEntry, BitmapHolder> {

    public ViewerItemAdapter() {
        super(null);
    }

    /** Прекратить загрузку страницы position (страница ушла далеко от текущей). */
    public void cancelItem(int position) {
        cancelPending(position);
    }

    public BitmapHolder getHolderAt(int position) {
        return getItem(position);
    }

    /** Забыть все страницы и прервать их загрузки. */
    public void clear() {
        reset();
    }
}
