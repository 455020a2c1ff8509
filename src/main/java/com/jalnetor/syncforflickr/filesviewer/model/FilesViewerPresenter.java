/*
 * Builds and owns the viewer's background loading for a list of gallery entries. The constructor
 * picks a full-size bitmap source, wraps it with the given batch listener in a ThumbnailLoader
 * (held in pager), creates a ViewerItemAdapter (held in loader), then sets priority and starts
 * loading. release() stops the pager and clears the adapter, leaving both fields null.
 */
package com.jalnetor.syncforflickr.filesviewer.model;

import com.jalnetor.syncforflickr.filesviewer.bitmaps.BitmapProvider;
import com.jalnetor.syncforflickr.filesviewer.loader.ThumbnailLoader;
import com.jalnetor.syncforflickr.filesviewer.videoplayer.ImageSizeResolver;
import com.jalnetor.syncforflickr.filesviewer.videoplayer.ViewerItemAdapter;
import com.jalnetor.syncforflickr.filesviewer.photo.BitmapHolder;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.yura.adapters.loadcallbacks.BatchListener;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

public class FilesViewerPresenter {
	public boolean ready;
	public int currentIndex = 0;
	public List<GalleryEntry> items;
	public ThumbnailLoader pager;
	public ViewerItemAdapter loader;

	public FilesViewerPresenter(List<GalleryEntry> items, BatchListener<GalleryEntry, BitmapHolder> loader) {
		this.items = items;
		// The source type is chosen from the first entry alone, so one source serves the whole
		// list.
		BitmapProvider fullsize = ImageSizeResolver.createDetailsSource(CoreUtils.firstOrNull(items));
		pager = new ThumbnailLoader(fullsize, loader);
		this.loader = new ViewerItemAdapter();
		// Priority is set before start() so loading begins around currentIndex, which is 0 at this
		// point.
		pager.setCurrentPriority(currentIndex);
		pager.start();
		// ready only becomes true once loading has been started.
		ready = true;
	}

	public void release() {
		if (pager != null) {
			pager.stop();
			pager = null;
		}
		loader.clear();
		loader = null;
	}
}
