package com.jalnetor.syncforflickr.photostream.actions;

import android.support.v7.app.AppCompatActivity;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.photostream.upload.PhotoUploader;
import com.jalnetor.yura.callbacks.NotificationCallback;

/** Загрузка выбранных на устройстве изображений в открытый альбом. */
public class AlbumAction {

	public void execute(AppCompatActivity activity, GalleryEntry album, NotificationCallback callback) {
		new PhotoUploader().pickImages((MyActivity) activity, album, callback);
	}

}
