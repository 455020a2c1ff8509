/*
 * Receives the URIs chosen in an image picker and forwards them to PhotoUploader.upload as a file
 * import. On every call it first clears the uploader's pendingPicker reference, including when the
 * list is null.
 */
package com.jalnetor.syncforflickr.photostream.upload;

import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.commons.entity.enums.ImportSource;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.yura.callbacks.NotificationCallback;

import java.util.List;

class ImagesPickedListener implements BatchBlock<List<Uri>> {

	private final AppCompatActivity activity;
	private final GalleryEntry galleryItem;
	private final NotificationCallback callback;
	final PhotoUploader outer;

	ImagesPickedListener(PhotoUploader outer, AppCompatActivity activity, GalleryEntry galleryItem,
			NotificationCallback callback) {
		this.outer = outer;
		this.activity = activity;
		this.galleryItem = galleryItem;
		this.callback = callback;
	}

	@Override
	public void process(List<Uri> uris) {
		// Cleared before the null check, so the reference is dropped even when no list arrives.
		outer.pendingPicker = null;

		// A null list ends the call without an upload; a non-null list, even an empty one, is
		// passed on.
		if (null != uris) {
			outer.upload(activity, uris, galleryItem, callback, ImportSource.file);
		}
	}

}
