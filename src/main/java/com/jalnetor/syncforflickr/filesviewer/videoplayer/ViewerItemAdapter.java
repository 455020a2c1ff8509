package com.jalnetor.syncforflickr.filesviewer.videoplayer;

import com.jalnetor.syncforflickr.filesviewer.model.photo.BitmapHolder;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.yura.adapters.cache.reader.ScreenCache;

public class ViewerItemAdapter extends ScreenCache<GalleryEntry, BitmapHolder> {

    public ViewerItemAdapter() {
        super(null);
    }
}
