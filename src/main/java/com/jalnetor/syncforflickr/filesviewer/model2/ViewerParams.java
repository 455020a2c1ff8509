/*
 * Photos, start position and view mode handed to FilesViewerActivity when it is opened.
 */
package com.jalnetor.syncforflickr.filesviewer.model2;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.jalnetor.syncforflickr.filesviewer.FilesViewerActivity;
import com.jalnetor.syncforflickr.filesviewer.model.ViewMode;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.yura.commons.DataExchanger;

import java.util.List;

public class ViewerParams {
	public List<GalleryEntry> photos;
	public int position;
	public ViewMode listener;

	public ViewerParams(List<GalleryEntry> photos, int position, ViewMode listener) {
		this.photos = photos;
		this.listener = listener;
		this.position = position;
	}

	public void open(AppCompatActivity activity) {
		Intent intent = new Intent(activity, FilesViewerActivity.class);
		// The params are handed to the DataExchanger singleton with the intent before the activity
		// starts.
		DataExchanger.getInstance().putInIntent(intent, this);
		activity.startActivity(intent);
	}
}
