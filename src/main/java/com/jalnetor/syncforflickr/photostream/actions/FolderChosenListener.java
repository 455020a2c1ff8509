package com.jalnetor.syncforflickr.photostream.actions;

import android.content.Intent;
import android.net.Uri;

import com.jalnetor.PickerLauncher;
import com.jalnetor.activity.ActivityResultListener;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.photostream.tasks.CopyPhotosTask;
import com.jalnetor.yura.callbacks.NotificationCallback;

import java.io.File;
import java.util.List;

class FolderChosenListener implements ActivityResultListener {

	private final MyActivity activity;
	private final List<GalleryEntry> entries;
	private final NotificationCallback callback;

	FolderChosenListener(MyActivity activity, List<GalleryEntry> entries, NotificationCallback callback) {
		this.activity = activity;
		this.entries = entries;
		this.callback = callback;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Uri folder = PickerLauncher.getPickedUri(resultCode, data);
		if (folder == null || folder.getPath() == null)
			return;
		new CopyPhotosTask(activity, entries, callback).executeParams(new File(folder.getPath()));
	}

}
