package com.jalnetor.syncforflickr.photostream.actions;

import android.support.v7.app.AppCompatActivity;

import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.yura.callbacks.NotificationCallback;

import java.util.List;

/** Копирование выбранного (фотографий, альбомов, коллекций) в папку устройства. */
public class RefreshAction {

	public void execute(AppCompatActivity activity, List<GalleryEntry> items, NotificationCallback callback) {
		new DownloadLauncher().open(activity, items, callback);
	}

}
