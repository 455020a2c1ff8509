/*
 * Handles the outcome of a camera capture for the upload flow. The listener is built with the
 * target file, activity, gallery entry and callback. When process receives true, it wraps the
 * file's URI in a one-element list and passes everything to PhotoUploader.upload, tagged as a
 * camera import; when it receives false, it does nothing.
 */
package com.jalnetor.syncforflickr.photostream.upload;

import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.commons.entity.enums.ImportSource;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.yura.callbacks.NotificationCallback;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.UriUtils;

import java.io.File;
import java.util.List;

class CameraPhotoListener implements BatchBlock<Boolean> {

	private final File file;
	private final AppCompatActivity activity;
	private final GalleryEntry galleryItem;
	private final NotificationCallback callback;
	/**
	 * Owning uploader whose upload method receives the captured file.
	 */
	final PhotoUploader outer;

	CameraPhotoListener(final PhotoUploader outer, final File file, final AppCompatActivity activity,
			final GalleryEntry galleryItem, final NotificationCallback callback) {
		this.outer = outer;
		this.file = file;
		this.activity = activity;
		this.galleryItem = galleryItem;
		this.callback = callback;
	}

	@Override
	public void process(final Boolean aBoolean) {
		// Unboxing means a null argument throws here; only true starts an upload.
		final boolean isSuccess = aBoolean;
		if (isSuccess) {
			// The list receives exactly one URI, the captured file, because upload takes a list of
			// URIs.
			final List<Uri> uris = CoreUtils.concatLists();
			uris.add(UriUtils.uriOf(file));
			outer.upload(activity, uris, galleryItem, callback, ImportSource.camera);
		}
	}

}
