/*
 * Adapts albums to the row callbacks. The constructor's title is kept for open, which starts
 * ContextsOfPhotoViewerActivity with the album's own title and id, that stored title, and the
 * albums source type.
 */
package com.jalnetor.syncforflickr.filesviewer.model.adapters.delegates;

import android.app.Activity;
import android.graphics.Bitmap;

import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.filesviewer.ContextsOfPhotoViewerActivity;
import com.jalnetor.syncforflickr.filesviewer.model.adapters.ItemDelegate;
import com.jalnetor.syncforflickr.filesviewer.views.ContextOfPhotoView;
import com.jalnetor.syncforflickr.queue.AppServices;

public class PhotoSetDelegate implements ItemDelegate<PhotoSet> {
	private final String title;

	public PhotoSetDelegate(String title) {
		this.title = title;
	}

	@Override
	public String getTitle(PhotoSet set) {
		return set.title;
	}

	@Override
	public Bitmap getThumbnail(PhotoSet set) {
		// The cache is tried first; only when it returns null does loadFull run, both at the
		// ContextOfPhotoView width and height.
		Bitmap bitmap = AppServices.getInstance().loadCached(set, ContextOfPhotoView.sizeInfo.width, ContextOfPhotoView.sizeInfo.height);
		return bitmap != null ? bitmap : AppServices.getInstance().loadFull(set, ContextOfPhotoView.sizeInfo.width, ContextOfPhotoView.sizeInfo.height);
	}

	@Override
	public String getSubtitle(PhotoSet set) {
		return set.getDescription();
	}

	@Override
	public void open(Activity context, PhotoSet set) {
		ContextsOfPhotoViewerActivity.open(context, getTitle(set), set.id, title, SourceType.albums);
	}

	@Override
	public boolean isAvailable() {
		// Albums always report unavailable.
		return false;
	}
}
