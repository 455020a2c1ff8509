/*
 * Per-page load state for the viewer: the entry shown, its pager position and active flag, and the
 * adapter that does the loading.
 */
package com.jalnetor.syncforflickr.filesviewer.model2;

import com.jalnetor.syncforflickr.filesviewer.photo.BitmapHolder;
import com.jalnetor.syncforflickr.filesviewer.videoplayer.ViewerItemAdapter;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.yura.commons.entity.DiagnosticTags;

public class PhotoLoadTask {
	public GalleryEntry photo;
	public boolean active;
	/**
	 * Index into the loader; cancel and getHolder both address the item by it, so it has to be
	 * this entry's position in that adapter.
	 */
	public int position;
	private ViewerItemAdapter loader;
	public boolean prefetch;

	public PhotoLoadTask(GalleryEntry photo, ViewerItemAdapter loader, int position, boolean prefetch, boolean active) {
		this.photo = photo;
		this.loader = loader;
		this.position = position;
		this.prefetch = prefetch;
		this.active = active;
	}

	public void cancel() {
		DiagnosticTags.me("XLoader", "Cancel task from fragment: %s", this);
		loader.cancelItem(position);
	}

	public BitmapHolder getHolder() {
		return loader.getHolderAt(position);
	}

	@Override
	public String toString() {
		return String.format("Fid: %s. IsActive: %b. Position: %d", photo.getId(), active, position);
	}
}
