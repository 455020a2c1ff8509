package com.jalnetor.syncforflickr.photostream.actions;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.gallery.model.ItemsCallback;
import com.jalnetor.syncforflickr.photostream.tasks.CollectPhotosTask;
import com.jalnetor.yura.commons.dialog.callbacks.noop.NoOpOkCancelCallback;

import java.util.List;

class DeleteConfirmCallback extends NoOpOkCancelCallback {

	private final MyActivity activity;
	private final List<GalleryEntry> items;
	private final SourceType source;
	private final GalleryEntry album;
	private final ItemsCallback callback;

	DeleteConfirmCallback(MyActivity activity, List<GalleryEntry> items, SourceType source, GalleryEntry album,
			ItemsCallback callback) {
		this.activity = activity;
		this.items = items;
		this.source = source;
		this.album = album;
		this.callback = callback;
	}

	@Override
	public void onOk() {
		new CollectPhotosTask(activity, source, items, callback).executeParams(album);
	}

}
